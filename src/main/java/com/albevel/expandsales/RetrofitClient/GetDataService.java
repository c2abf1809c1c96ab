/*
 * Declares the HTTP contract the app uses to talk to one server, and Retrofit builds the working
 * implementation at runtime from the annotations. Every method targets a relative path under
 * api/Process/ that is resolved against the base URL of the Retrofit instance. Almost all inputs
 * travel as request headers, and most calls repeat the same user name, password and MPID values.
 * POST methods add a String body whose wire form depends on the converter registered with that
 * Retrofit instance. Each method returns a Call that sends nothing until the caller executes or
 * enqueues it, and the result is parsed into the model type in Call<T>, or left untyped as Object.
 */
package com.albevel.expandsales.RetrofitClient;

import com.albevel.expandsales.model.ContCompanySizes.ContCompanySizesResponse;
import com.albevel.expandsales.model.ContCompanyType.ContactCompanyTypeResponse;
import com.albevel.expandsales.model.ContLocations.ContLocationsResponse;
import com.albevel.expandsales.model.ContTurnover.ContTurnoverResponse;
import com.albevel.expandsales.model.ContactStatus.ContactStatusResponse;
import com.albevel.expandsales.model.Employees.EmployeesResponse;
import com.albevel.expandsales.model.KPI.KPIApiResponse;
import com.albevel.expandsales.model.KPI.prodledger.KPIProductLedger;
import com.albevel.expandsales.model.KPI.total.KpiTotalResponse;
import com.albevel.expandsales.model.LoginResponse;
import com.albevel.expandsales.model.ProductResponse;
import com.albevel.expandsales.model.UserResponse;
import com.albevel.expandsales.model.accounts.AccountGroupResponse;
import com.albevel.expandsales.model.accounts.AccountResponse;
import com.albevel.expandsales.model.accounts.AccountSummaryrespone;
import com.albevel.expandsales.model.accounts.AccountsListresponse;
import com.albevel.expandsales.model.accounts.BankAccountTypeResponse;
import com.albevel.expandsales.model.accounts.FinancialYearResponse;
import com.albevel.expandsales.model.accounts.NominalAccountDetailsrespone;
import com.albevel.expandsales.model.assets.AssetsResponse;
import com.albevel.expandsales.model.catalogue.ProductDetailsResponse;
import com.albevel.expandsales.model.contacts.ContactWiseLeadResponse;
import com.albevel.expandsales.model.countries.CountriesResponse;
import com.albevel.expandsales.model.currencies.CurrenciesResponse;
import com.albevel.expandsales.model.document.DocumentTypesResponse;
import com.albevel.expandsales.model.document.GRNProdDetailsResponse;
import com.albevel.expandsales.model.document.GetProductsResponse;
import com.albevel.expandsales.model.encryprtedData.EncryptedDataResponse;
import com.albevel.expandsales.model.erpconfig.ErpConfigResponse;
import com.albevel.expandsales.model.gatepass.DocumentsResponse;
import com.albevel.expandsales.model.gatepass.GateEntryListresponse;
import com.albevel.expandsales.model.gatepass.GateEntryResponse;
import com.albevel.expandsales.model.gatepass.GateEntryTypeResponse;
import com.albevel.expandsales.model.glossary.GlossaryResponse;
import com.albevel.expandsales.model.grn.ContactResponse;
import com.albevel.expandsales.model.grn.GRNListResponse;
import com.albevel.expandsales.model.help.HelpResponse;
import com.albevel.expandsales.model.invoice.InvoicesResponse;
import com.albevel.expandsales.model.item.ItemResponse;
import com.albevel.expandsales.model.kpidashboard.KPIDataResponse;
import com.albevel.expandsales.model.lead.LeadResponse;
import com.albevel.expandsales.model.lead.LeadSetResponse;
import com.albevel.expandsales.model.lead.contact.ContactGetResponse;
import com.albevel.expandsales.model.lead.contact.SetContactResponse;
import com.albevel.expandsales.model.lead.dashboard.LeadDashBoardResponse;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIESResponse;
import com.albevel.expandsales.model.lead.interaction.InteractionResponse;
import com.albevel.expandsales.model.lead.interaction.InteractionSetResponse;
import com.albevel.expandsales.model.menuoptions.MenuOptionsResponse;
import com.albevel.expandsales.model.notificationlog.NotificationResponse;
import com.albevel.expandsales.model.notificationtokens.NotificationTokensResponse;
import com.albevel.expandsales.model.product.color.ProductColorResponse;
import com.albevel.expandsales.model.product.condition.ProductConditionResponse;
import com.albevel.expandsales.model.product.fit.ProductFitResponse;
import com.albevel.expandsales.model.product.productbrands.ProductBrandsResponse;
import com.albevel.expandsales.model.product.productdetailconfig.ProductDetailConfigResponse;
import com.albevel.expandsales.model.product.producttype.ProductTypesResponse;
import com.albevel.expandsales.model.product.size.ProductSizeResponse;
import com.albevel.expandsales.model.product.stores.StoresResponse;
import com.albevel.expandsales.model.productimage.ProductImagesResponse;
import com.albevel.expandsales.model.rdlcreport.ReportLinkMasterResponse;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFBytesResponse;
import com.albevel.expandsales.model.rdlcreport.reportalternatepath.ReportAlternatePathResponse;
import com.albevel.expandsales.model.rdlcreport.reportledgeraccountname.ReportLedgerAccountNameResponse;
import com.albevel.expandsales.model.rdlcreport.reportlinkdetails.ReportLinkDetailsResponse;
import com.albevel.expandsales.model.response.CommonResponse;
import com.albevel.expandsales.model.retailorder.DeviceNumberSequenceResponse;
import com.albevel.expandsales.model.retailorder.DocExistingDataResponse;
import com.albevel.expandsales.model.retailorder.LoyaltyContactResponse;
import com.albevel.expandsales.model.retailorder.OtherChargeResponse;
import com.albevel.expandsales.model.retailorder.ProductDiscountResponse;
import com.albevel.expandsales.model.retailorder.SchemeResponse;
import com.albevel.expandsales.model.retailorder.UOMResponse;
import com.albevel.expandsales.model.saleorder.PaymentAndDeliveryTermsResponse;
import com.albevel.expandsales.model.salesdashboard.SalesDashboardResponse;
import com.albevel.expandsales.model.store.StoreResponse;
import com.albevel.expandsales.model.taskai.ToDoListResponse;
import com.albevel.expandsales.model.users.ProfileImageResponse;
import com.albevel.expandsales.model.users.UsersResponse;
import com.albevel.expandsales.model.visitlog.VisitLogResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GetDataService {

    /**
     * Sends the login credentials together with MPID, DeviceID and AppName as headers on a GET
     * with no body, and parses the reply into UserResponse. Nothing here hashes or encodes the
     * password, so the header carries whatever string the caller passes in.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/ProcessAPILogInWithUserInfo")
    Call<UserResponse> getProcessLogin(@Header("username") String userName,
                                       @Header("password") String password,
                                       @Header("MPID") String mpid,
                                       @Header("DeviceID") String deviceID,
                                       @Header("AppName") String appname);


    /**
     * Uses the same five identity headers as getProcessLogin plus IsMobileLoggedIn, and returns
     * the generic CommonResponse instead of UserResponse. IsMobileLoggedIn is typed as String, so
     * the caller chooses its exact text; no boolean conversion happens here.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForUserMultipleLoginCheck")
    Call<CommonResponse> getUserLoginStatus( @Header("username") String userName,
                                             @Header("password") String password,
                                             @Header("MPID") String mpid,
                                             @Header("DeviceID") String deviceID,
                                             @Header("AppName") String appname,
                                             @Header("IsMobileLoggedIn") String isMobileLoggedIn);

    /**
     * Takes ten headers and no password, which makes it the only login-style call keyed by
     * UserEmailIDMobile. Flags such as ForTest, ISWEBAPI and getOTP are plain strings. Passing
     * null for any of them drops that header, which is different from sending an empty string.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestLoginWithOTP")
    Call<LoginResponse> getLoginWithOTP(@Header("UserEmailIDMobile") String emailIDMobile,
                                        @Header("DeviceID") String deviceID,
                                        @Header("AppName") String AppName,
                                        @Header("SMSCode") String SMSCode,
                                        @Header("MPID") String MPID,
                                        @Header("UserID") String UserID,
                                        @Header("ForTest") String ForTest,
                                        @Header("ISWEBAPI") String ISWEBAPI,
                                        @Header("getOTP") String getOTP,
                                        @Header("IsMobileLoggedIn") String isMobileLoggedIn);

    /**
     * Searches by SearchNum within the channel, with DocID sent alongside it, and reuses
     * GateEntryListresponse, the same result type that getGateEntryList returns. Callers can
     * therefore feed both results into the same list handling.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetUntaggedGateEntry")
    Call<GateEntryListresponse> searchGateEntry(@Header("UserName") String UserName,
                                                @Header("Password") String Password,
                                                @Header("MPID") String MPID,
                                                @Header("ChannelID") String ChannelID,
                                                @Header("DocID") String DocID,
                                                @Header("SearchNum") String SearchNum);



    /**
     * Fetches menu options for a user and channel. It sends only the four common identity headers
     * and parses the reply into MenuOptionsResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForMenuOptions")
    Call<MenuOptionsResponse> getAppMenuOptions(@Header("UserName") String userName,
                                                @Header("Password") String password,
                                                @Header("MPID") String mpid,
                                                @Header("ChannelID") String channelID);


    /**
     * POSTs the task payload as the String body, and IsAppointment travels as a separate header
     * rather than inside the body. The reply is only a CommonResponse, so any data the server
     * returns has to fit that general shape.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Process/RequestSaveTasks")
    Call<CommonResponse> saveTasks(@Header("UserName") String UserName,
                                   @Header("Password") String Password,
                                   @Header("MPID") String MPID,
                                   @Header("ChannelID") String ChannelID,
                                   @Header("IsAppointment") String IsAppointment,
                                   @Body String body);

    /**
     * The date window is given by the FromDate and ToDate header strings. No date type or format
     * is enforced here, so the caller must already format both values as the server expects them.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetThingsToDoList")
    Call<ToDoListResponse> getToDoList(@Header("UserName") String UserName,
                                       @Header("Password") String Password,
                                       @Header("MPID") String MPID,
                                       @Header("FromDate") String FromDate,
                                       @Header("ToDate") String ToDate);

    /**
     * Declares no static Content-Type annotation, so the caller supplies the content type as the
     * last argument. If that argument is null, the header is simply omitted from this GET.
     */
    @GET("api/Process/RequestForLeadsProductMaster")
    Call<ProductResponse> getProductMasterNew(@Header("username") String UserName,
                                                    @Header("password") String Password,
                                                    @Header("MPID") String MPID,
                                                    @Header("ChannelID") String ChannelID,
                                                    @Header("Content-Type") String contenttype);

    /**
     * Returns discount and scheme data typed as ProductDiscountResponse. The ChannelID header
     * narrows the request to one channel.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForSchemeAndOffersMaster")
    Call<ProductDiscountResponse> getSchemesandOffers(@Header("username") String UserName,
                                                     @Header("password") String Password,
                                                     @Header("MPID") String MPID,
                                                     @Header("ChannelID") String channelID);

    /**
     * Needs only user name, password and MPID, with no channel, so the unit-of-measure data it
     * requests is not scoped per channel by any parameter here.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForUOMMaster")
    Call<UOMResponse> getUOM(@Header("UserName") String UserName,
                             @Header("Password") String Password,
                             @Header("MPID") String MPID);

    /**
     * The free-text ContactName is sent as a header value. Because of that, it passes through
     * header encoding rather than a URL query, and the caller must keep it to characters that are
     * legal in a header.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForSearchVendor")
    Call<ContactResponse> searchContacts(@Header("UserName") String UserName,
                                              @Header("Password") String Password,
                                              @Header("MPID") String MPID,
                                              @Header("ChannelID") String ChannelID,
                                              @Header("ContactName") String ContactName);



    /**
     * Carries ten headers that together narrow the product search. NotInProdIDs is one string, so
     * a list of IDs to exclude must be joined by the caller in whatever format the server parses.
     * IsForPurchase and DocTypeIndex are also plain strings.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestSearchProdForGRNPO")
    Call<GetProductsResponse> searchProductForGRNPO(@Header("UserName") String UserName,
                                                  @Header("Password") String Password,
                                                  @Header("MPID") String MPID,
                                                  @Header("ChannelID") String ChannelID,
                                                  @Header("ProdID") String ProdID,
                                                  @Header("ProdName") String ProdName,
                                                  @Header("NotInProdIDs") String NotInProdIDs,
                                                  @Header("ContactID") String ContactID,
                                                  @Header("DocTypeIndex") String DocTypeIndex,
                                                  @Header("IsForPurchase") String IsForPurchase);

    /**
     * Asks for free space for one StoreID and ProdID pair in a channel. Both identifiers are sent
     * as strings, and the reply is parsed into StoreResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetStoreFreeSpace")
    Call<StoreResponse> getStoreFreeSpace(@Header("UserName") String UserName,
                                              @Header("Password") String Password,
                                              @Header("MPID") String MPID,
                                              @Header("ChannelID") String ChannelID,
                                              @Header("StoreID") String StoreID,
                                              @Header("ProdID") String ProdID);


    /**
     * Returns Call<Object>, so no model class shapes the reply and the caller must inspect
     * whatever structure the converter produces. Content-Type is a caller-supplied argument here,
     * not a fixed annotation.
     */
    @GET("api/Process/RequestForDesignationMasterDataJson")
    Call<Object> getDesignationMaster(@Header("username") String username,
                                  @Header("password") String password,
                                  @Header("MPID") String MPID,
                                  @Header("Content-Type") String Content_Type);

    /**
     * Only the three common identity headers are sent. The reply is parsed into
     * EncryptedDataResponse, and any decryption or decoding of its contents happens outside this
     * interface.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForEncryptDecryptData")
    Call<EncryptedDataResponse> getEncryptedData(@Header("UserName") String username,
                                      @Header("Password") String password,
                                      @Header("MPID") String MPID);


    /**
     * Country master data is parsed into CountriesResponse, while the content type is passed in by
     * the caller rather than fixed by an annotation.
     */
    @GET("api/Process/RequestForCountryMaster")
    Call<CountriesResponse> getCountryMaster(@Header("username") String username,
                             @Header("password") String password,
                             @Header("MPID") String MPID,
                             @Header("Content-Type") String contentType);

    /**
     * Returns an untyped Object even though getProductMasterNew targets a related product endpoint
     * with a typed result. The parameter name chnnelID is bound to the ChannelID header.
     */
    @GET("api/Process/RequestForProductMaster")
    Call<Object> getProductMaster(@Header("username") String username,
                                  @Header("password") String password,
                                  @Header("MPID") String MPID,
                                  @Header("ChannelID") String chnnelID,
                                  @Header("Content-Type") String contenttype);

    /**
     * Same pattern as getCountryMaster: three identity headers plus a caller-supplied content
     * type, with a typed CurrenciesResponse as the result.
     */
    @GET("api/Process/RequestForCurrencyMaster")
    Call<CurrenciesResponse> getCurrencyMaster(@Header("username") String username,
                                               @Header("password") String password,
                                               @Header("MPID") String MPID,
                                             @Header("Content-Type") String contentType);

    /**
     * Uses the lowercase header "mpid". The Java parameter ProdForMobile is sent under the header
     * name ProdIsForMobile, and PriceListTypes is a single string, so several types must be joined
     * by the caller.
     */
    @GET("api/Process/RequestForPriceListMaster")
    Call<Object> getPriceListMaster(@Header("username") String username,
                              @Header("password") String password,
                              @Header("mpid") String MPID,
                              @Header("ChannelID") String channel,
                              @Header("PriceListTypes") String PriceListTypes,
                              @Header("ProdIsForMobile") String ProdForMobile,
                              @Header("Content-Type") String contentType);

    /**
     * Sends only three headers and no Content-Type at all, because neither an annotation nor a
     * parameter supplies one. The result is untyped.
     */
    @GET("api/Process/RequestForInteractionStatusMasterDataJson")
    Call<Object> getInteractionMaster(@Header("username") String username,
                                           @Header("password") String password,
                                           @Header("mpid") String MPID);


    /**
     * Shares its path with getCustomerMasterNew and sends the same five headers. The only
     * difference is that this variant leaves the reply as Object.
     */
    @GET("api/Process/RequestForCustomerMasterDataJson")
    Call<Object> getCustomerMaster(@Header("username") String username,
                                           @Header("password") String password,
                                           @Header("mpid") String MPID,
                                           @Header("ChannelID") String channel,
                                            @Header("Content-Type") String contentType);

    /**
     * Hits the same customer master path as getCustomerMaster, but the converter maps the reply
     * onto ContactGetResponse. Code that needs typed contacts should call this variant.
     */
    @GET("api/Process/RequestForCustomerMasterDataJson")
    Call<ContactGetResponse> getCustomerMasterNew(@Header("username") String username,
                               @Header("password") String password,
                               @Header("mpid") String MPID,
                               @Header("ChannelID") String channel,
                               @Header("Content-Type") String contentType);

    /**
     * Returns the stage master data untyped, and the caller supplies the content type header.
     */
    @GET("api/Process/RequestForStagesMasterDataJson")
    Call<Object> getStageMaster(@Header("username") String username,
                                           @Header("password") String password,
                                           @Header("MPID") String MPID,
                                        @Header("Content-Type") String contentType);


    /**
     * Mirrors getStageMaster exactly, with only the path changed. It returns an untyped result and
     * takes a caller-supplied content type.
     */
    @GET("api/Process/RequestForDocumentSourceMasterDataJson")
    Call<Object> getSourceMaster(@Header("username") String username,
                                           @Header("password") String password,
                                           @Header("MPID") String MPID,
                                         @Header("Content-Type") String contentType);

    /**
     * GetInfo is a string flag sent next to ProdID, and the channel header is spelled ChannelId
     * here. Under HTTP's case-insensitive header names, that equals ChannelID.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForProductImage")
    Call<ProductDetailsResponse> getProductImages(@Header("username") String username,
                                                     @Header("password") String password,
                                                     @Header("MPID") String MPID,
                                                     @Header("ChannelId") String ChannelId,
                                                     @Header("ProdID") String ProdID,
                                                     @Header("GetInfo") String getInfo);

    /**
     * Fetches product brands for a channel and parses the reply into ProductBrandsResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForProductBrands")
    Call<ProductBrandsResponse> getProductBrands(@Header("username") String username,
                                                     @Header("password") String password,
                                                     @Header("MPID") String MPID,
                                                     @Header("ChannelID") String ChannelID);

    /**
     * Product types are requested with the three identity headers only, so no parameter here
     * limits them to a channel.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetProductTypes")
    Call<ProductTypesResponse> getProductTypes(@Header("UserName") String username,
                                               @Header("Password") String password,
                                               @Header("MPID") String MPID);

    /**
     * Size master data needs only user name, password and MPID, and the result is parsed into
     * ProductSizeResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForProductSizeMaster")
    Call<ProductSizeResponse> getProductSize(@Header("username") String username,
                                                   @Header("password") String password,
                                                   @Header("MPID") String MPID);

    /**
     * Condition master data is requested with the same three identity headers as the other product
     * attribute masters.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForProductConditionMaster")
    Call<ProductConditionResponse> getProductConditions(@Header("username") String username,
                                                   @Header("password") String password,
                                                   @Header("MPID") String MPID);

    /**
     * Color master data is requested with the three identity headers and returned as
     * ProductColorResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForProductColorMaster")
    Call<ProductColorResponse> getProductColors(@Header("username") String username,
                                                             @Header("password") String password,
                                                             @Header("MPID") String MPID);

    /**
     * Fit master data is requested with the three identity headers and returned as
     * ProductFitResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForProductFitMaster")
    Call<ProductFitResponse> getProductFit(@Header("username") String username,
                                                     @Header("password") String password,
                                                     @Header("MPID") String MPID);


    /**
     * Offset is declared as a String, so a numeric position such as 20 must be converted by the
     * caller, for example to "20". By contrast, getRetailOrderSummary takes its Offset as int and
     * lets Retrofit convert it. ProdTypeIndex selects the product type.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForProductCatalogue")
    Call<ProductImagesResponse> getProductCatalogue(@Header("username") String username,
                                                     @Header("password") String password,
                                                     @Header("MPID") String MPID,
                                                     @Header("ChannelId") String ChannelId,
                                                     @Header("ProdTypeIndex") String ProdTypeIndex,
                                                    @Header("Offset") String offset);

    /**
     * ErpConfigIndex picks which configuration entry the request names. The reply is parsed into
     * ErpConfigResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForERPConfig")
    Call<ErpConfigResponse> getErpConfigMaster(@Header("username") String username,
                                                    @Header("password") String password,
                                                    @Header("MPID") String MPID,
                                                    @Header("ErpConfigIndex") String ErpConfigIndex);


    /**
     * Shares its path with both getLeadsRecordsNew overloads. This untyped variant takes
     * Content-Type as an argument and sends only DocTypeIndex as a filter.
     */
    @GET("api/Process/RequestDocumentMasterDataJson")
    Call<Object> getLeadsRecords(@Header("username") String username,
                                 @Header("password") String password,
                                 @Header("mpid") String MPID,
                                 @Header("ChannelID") String ChannelID,
                                 @Header("Content-Type") String contenttype,
                                 @Header("DocTypeIndex") String DocTypeIndex);


    /**
     * Overload of getLeadsRecordsNew with seven parameters. Java picks this version or the
     * ten-parameter one by argument count, and both hit the same path. This one filters by
     * SearchDocNum and ForAircraft.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestDocumentMasterDataJson")
    Call<LeadResponse> getLeadsRecordsNew(@Header("username") String username,
                                 @Header("password") String password,
                                 @Header("mpid") String MPID,
                                 @Header("ChannelID") String ChannelID,
                                 @Header("DocTypeIndex") String DocTypeIndex,
                                 @Header("SearchDocNum") String searchDocNum,
                                 @Header("ForAircraft") String forAircraft);

    /**
     * Ten-parameter overload for the same path. It swaps SearchDocNum for a FromDate and ToDate
     * window plus DocID and isForUpdate. A caller that passes nulls for unused filters sends none
     * of those headers.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestDocumentMasterDataJson")
    Call<LeadResponse> getLeadsRecordsNew(@Header("username") String username,
                                          @Header("password") String password,
                                          @Header("mpid") String MPID,
                                          @Header("ChannelID") String ChannelID,
                                          @Header("DocTypeIndex") String DocTypeIndex,
                                          @Header("FromDate") String FromDate,
                                          @Header("ToDate") String ToDate,
                                          @Header("ForAircraft") String forAircraft,
                                          @Header("DocID") String DocID,
                                          @Header("isForUpdate") String isForUpdate);

    /**
     * Filters by ChannelName rather than ChannelID, unlike most channel-scoped calls. The reply is
     * left as Object.
     */
    @GET("api/Process/RequestGetMarketingFormDataJson")
    Call<Object> getMarketingRecords(@Header("username") String username,
                                     @Header("password") String password,
                                     @Header("mpid") String MPID,
                                     @Header("ChannelName") String ChannelName,
                                     @Header("Content-Type") String contenttype);


    @POST("api/Process/RequestSetLeads")
    @Headers("Content-Type:application/json")
    Call<Object> setLeadDocs(@Header("UserName") String username,
                             @Header("Password") String password,
                             @Header("MPID") String MPID,
                             @Header("ChannelID") String ChannelID,
                             @Body String leadDocs);

    /**
     * Same endpoint as setLeadDocs, with an extra IsStandard header and the reply parsed into
     * LeadSetResponse.
     */
    @POST("api/Process/RequestSetLeads")
    @Headers("Content-Type:application/json")
    Call<LeadSetResponse> setLeadDocsNew(@Header("UserName") String username,
                                         @Header("Password") String password,
                                         @Header("MPID") String MPID,
                                         @Header("ChannelID") String ChannelID,
                                         @Header("IsStandard") String isStandard,
                                         @Body String leadDocs);


    /**
     * Has no fixed Content-Type. Because this request has a body, Retrofit uses the caller's
     * contenttype argument as the body's media type, and a malformed value makes Retrofit throw
     * IllegalArgumentException when it builds the request.
     */
    @POST("api/Process/RequestSetMarketingForm")
    Call<Object> setMarketingRecords(@Header("Content-Type") String contenttype,
                                     @Header("UserName") String UserName,
                                     @Header("Password") String Password,
                                     @Header("MPID") String MPID,
                                     @Body String mfRecords);

    /**
     * Posts a contact as the String body within a channel. The result is parsed into
     * SetContactResponse.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Process/RequestForSetContactDataJson")
    Call<SetContactResponse> setLeadContacts(@Header("UserName") String UserName,
                                @Header("Password") String Password,
                                @Header("MPID") String MPID,
                                @Header("ChannelID") String ChannelID,
                               @Body String contactJson);

    /**
     * Posts interaction details as the body and expects InteractionSetResponse back.
     * setFreeInteractions sends the same kind of payload but keys the channel by ChannelCode.
     */
    @POST("api/Process/RequestSaveInteraction")
    @Headers("Content-Type:application/json")
    Call<InteractionSetResponse>  setInteractions(@Header("UserName") String UserName,
                             @Header("Password") String Password,
                             @Header("MPID") String MPID,
                             @Header("ChannelID") String ChannelID,
                             @Body String meetDetails);

    /**
     * Posts a retail order as the String body, and a failed or successful save is reported only
     * through the generic CommonResponse.
     */
    @POST("api/Process/RequestSetRetailOrder")
    @Headers("Content-Type:application/json")
    Call<CommonResponse>  setRetailOrder(@Header("UserName") String UserName,
                           @Header("Password") String Password,
                           @Header("MPID") String MPID,
                           @Header("ChannelID") String ChannelID,
                           @Body String retailOrderDetails);

    /**
     * Spells the channel header ChannelId. The reply is a GateEntryResponse, the same type
     * getGateEntryDetails returns, so the saved record can be handled like a fetched one.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Process/RequestSetGateEntry")
    Call<GateEntryResponse>  setGateEntry(@Header("UserName") String UserName,
                                              @Header("Password") String Password,
                                              @Header("MPID") String MPID,
                                              @Header("ChannelId") String ChannelId,
                                              @Body String gateEntryDetails);


    /**
     * Same path as setVisitLogsNew. Here the caller supplies Content-Type, which Retrofit applies
     * as the body's media type, and the reply stays untyped.
     */
    @POST("api/Process/RequestForSetUserVisitLogData")
    Call<Object> setVisitLogs(@Header("Content-Type") String contenttype,
                                     @Header("UserName") String UserName,
                                     @Header("Password") String Password,
                                     @Header("MPID") String MPID,
                                     @Body String mfRecords);

    /**
     * Fixes Content-Type to JSON, sends no channel header, and parses the reply into
     * CommonResponse. These are its only differences from setVisitLogs.
     */
    @POST("api/Process/RequestForSetUserVisitLogData")
    @Headers("Content-Type:application/json")
    Call<CommonResponse>  setVisitLogsNew(@Header("UserName") String username,
                                                @Header("Password") String password,
                                                @Header("MPID") String MPID,
                                                @Body String visitlogRecords);


    /**
     * Contact company types are requested with only the three identity headers.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetContactCompanyTypes")
    Call<ContactCompanyTypeResponse> getContactCompanyTypes(@Header("UserName") String UserName,
                                                            @Header("Password") String Password,
                                                            @Header("MPID") String MPID);

    /**
     * Contact company sizes are requested with the three identity headers and parsed into
     * ContCompanySizesResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestContactCompanySizes")
    Call<ContCompanySizesResponse> getContactCompanySizes(@Header("UserName") String UserName,
                                                          @Header("Password") String Password,
                                                          @Header("MPID") String MPID);

    /**
     * Turnover bands for contacts are requested with the three identity headers and parsed into
     * ContTurnoverResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestTurnover")
    Call<ContTurnoverResponse> getTurnover(@Header("UserName") String UserName,
                                               @Header("Password") String Password,
                                               @Header("MPID") String MPID);

    /**
     * Unlike the other contact masters, this call is scoped to a channel through ChannelID.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestContactLocations")
    Call<ContLocationsResponse> getContactLocations(@Header("UserName") String UserName,
                                                    @Header("Password") String Password,
                                                    @Header("MPID") String MPID,
                                                    @Header("ChannelID") String ChannelID);

    /**
     * Contact statuses are requested with the three identity headers and parsed into
     * ContactStatusResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetContactStatus")
    Call<ContactStatusResponse> getContactStatus(@Header("UserName") String UserName,
                                                 @Header("Password") String Password,
                                                 @Header("MPID") String MPID);

    /**
     * A POST used as a lookup: the product IDs go in the String body, while strDocOpenDate travels
     * as a header. The caller has to build both the ID list format and the date text.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Process/RequestGetProdOtherCharges")
    Call<OtherChargeResponse> getOtherChargeMaster(@Header("UserName") String UserName,
                                              @Header("Password") String Password,
                                              @Header("MPID") String MPID,
                                              @Header("ChannelID") String ChannelID,
                                                  @Header("strDocOpenDate") String strDocOpenDate,
                                              @Body String strProdIDs);

    /**
     * PODocID names the purchase order. DocTypeIndex and IsForPurchase are strings that shape
     * which products come back in GetProductsResponse, the same type searchProductForGRNPO
     * returns.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetPOProdforGRN")
    Call<GetProductsResponse> getPOProducts(@Header("UserName") String UserName,
                                              @Header("Password") String Password,
                                              @Header("MPID") String MPID,
                                              @Header("ChannelID") String ChannelID,
                                              @Header("PODocID") String PODocID,
                                              @Header("DocTypeIndex") String DocTypeIndex,
                                              @Header("IsForPurchase") String isForPurchase);

    /**
     * Accepts both DocNum and DocID, so a caller can look up by either one. Leaving one null omits
     * that header entirely.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestSearchPOforGRN")
    Call<DocumentsResponse> getPOforGRN(@Header("UserName") String UserName,
                                           @Header("Password") String Password,
                                           @Header("MPID") String MPID,
                                           @Header("ChannelID") String ChannelID,
                                           @Header("DocNum") String DocNum,
                                           @Header("DocID") String DocID,
                                           @Header("DocTypeIndex") String DocTypeIndex);


    /**
     * Nine headers filter the list. IsInward, UserViewOption and ShowAll are passed as strings, so
     * each flag's accepted values are whatever the caller and server agree on.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetGateEntryList")
    Call<GateEntryListresponse> getGateEntryList(@Header("UserName") String UserName,
                                                 @Header("Password") String Password,
                                                 @Header("MPID") String MPID,
                                                 @Header("ChannelID") String ChannelID,
                                                 @Header("FromDate") String FromDate,
                                                 @Header("ToDate") String ToDate,
                                                 @Header("IsInward") String IsInward,
                                                 @Header("UserViewOption") String UserViewOption,
                                                 @Header("ShowAll") String ShowAll);

    /**
     * Fetches a single gate entry by GateEntryID within a channel.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetGateEntryDetails")
    Call<GateEntryResponse> getGateEntryDetails(@Header("UserName") String UserName,
                                                @Header("Password") String Password,
                                                @Header("MPID") String MPID,
                                                @Header("ChannelID") String ChannelID,
                                                @Header("GateEntryID") String GateEntryID);

    /**
     * Uses lowercase "username"/"password" headers. The reply is parsed into
     * GateEntryTypeResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGateEntryMaster")
    Call<GateEntryTypeResponse> getGateEntryMaster(@Header("username") String username,
                                                   @Header("password") String password,
                                                   @Header("MPID") String MPID,
                                                   @Header("ChannelID") String ChannelID);

    /**
     * Returns a PDFBytesResponse, so the report comes back inside a parsed model rather than as a
     * raw byte stream. ISWEBAPI is passed through as a string flag.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGateEntryReport")
    Call<PDFBytesResponse> getGateEntryReportPDF(@Header("UserName") String UserName,
                                                 @Header("Password") String Password,
                                                 @Header("MPID") String MPID,
                                                 @Header("ChannelID") String ChannelID,
                                                 @Header("GateEntryID") String GateEntryID,
                                                 @Header("ISWEBAPI") String ISWEBAPI);

    /**
     * DocID and DocTypeIndex go as headers while the GRN details go in the String body. Sending a
     * null DocID drops that header rather than sending an empty value.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Process/RequestSaveGRNDocument")
    Call<CommonResponse> setGRNDocument(@Header("UserName") String UserName,
                                        @Header("Password") String Password,
                                        @Header("MPID") String MPID,
                                        @Header("ChannelID") String ChannelID,
                                        @Header("DocTypeIndex") String DocTypeIndex,
                                        @Header("DocID") String DocID,
                                        @Header("ISWEBAPI") String ISWEBAPI,
                                        @Body String strGRNDetails);

    /**
     * Lists GRNs for a date window and a DocTypeIndex. UserViewOption is passed through as a
     * string.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetGRNList")
    Call<GRNListResponse> getGRNList(@Header("UserName") String UserName,
                                     @Header("Password") String Password,
                                     @Header("MPID") String MPID,
                                     @Header("ChannelID") String ChannelID,
                                     @Header("FromDate") String FromDate,
                                     @Header("ToDate") String ToDate,
                                     @Header("DocTypeIndex") String DocTypeIndex,
                                     @Header("UserViewOption") String UserViewOption);

    /**
     * ForQC is a string flag sent next to DocID and DocTypeIndex. The same GRNProdDetailsResponse
     * type serves both detail views.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetGRNDetails")
    Call<GRNProdDetailsResponse> getGRNDetails(@Header("UserName") String UserName,
                                               @Header("Password") String Password,
                                               @Header("MPID") String MPID,
                                               @Header("ChannelID") String ChannelID,
                                               @Header("DocID") String DocID,
                                               @Header("DocTypeIndex") String DocTypeIndex,
                                               @Header("ForQC") String ForQC);

    /**
     * Posts QC details as the body and identifies the target document through the DocID and
     * DocTypeIndex headers.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Process/RequestSaveQCResult")
    Call<CommonResponse> setQCResult(@Header("UserName") String UserName,
                                      @Header("Password") String Password,
                                      @Header("MPID") String MPID,
                                      @Header("ChannelID") String ChannelID,
                                      @Header("DocID") String DocID,
                                      @Header("DocTypeIndex") String DocTypeIndex,
                                      @Body String strQCDetails);


    /**
     * Eight headers, including UserID, FinancialYearID, AppName and DocTypeID, select the number
     * sequence. All of them are strings, so numeric IDs must be converted by the caller.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetDeviceNumSequence")
    Call<DeviceNumberSequenceResponse> getDeviceNumSequence(@Header("UserName") String UserName,
                                                                @Header("Password") String Password,
                                                                @Header("MPID") String MPID,
                                                                @Header("ChannelID") String ChannelID,
                                                                @Header("UserID") String UserID,
                                                                @Header("FinancialYearID") String FinancialYearID,
                                                                @Header("AppName") String AppName,
                                                                @Header("DocTypeID") String DocTypeID);


    /**
     * The MPID header is spelled "MpID" here, which is equivalent under case-insensitive header
     * names. The lookup key is LoyaltyContactPhone.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForLoyaltyContactMaster")
    Call<LoyaltyContactResponse> getSingleLoyaltyContact(@Header("UserName") String UserName,
                                                                @Header("Password") String Password,
                                                                @Header("MpID") String MPID,
                                                                @Header("LoyaltyContactPhone") String LoyaltyContactPhone);

    /**
     * ProdID, ItemID and SKU are all optional search keys in effect, since a null argument leaves
     * that header off the request.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestSearchItems")
    Call<ItemResponse> getInputItems( @Header("UserName") String UserName,
                                      @Header("Password") String Password,
                                      @Header("MPID") String MPID,
                                      @Header("ChannelID") String ChannelID,
                                      @Header("ProdID") String ProdID,
                                      @Header("ItemID") String ItemID,
                                      @Header("SKU") String SKU);


    /**
     * Parses the sale order into LeadResponse, the same type the lead calls use. The same model
     * therefore carries both leads and sale orders.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetSaleOrder")
    Call<LeadResponse> getSaleOrder(@Header("UserName") String UserName,
                                @Header("Password") String Password,
                                @Header("MPID") String MPID,
                                @Header("ChannelID") String ChannelID,
                                @Header("DocTypeIndex") String DocTypeIndex,
                                @Header("DocID") String DocID,
                                @Header("FromDate") String FromDate,
                                @Header("ToDate") String ToDate);

    /**
     * ForInfo is an int. Retrofit converts non-String header values with toString, so ForInfo 1 is
     * sent as "1". An int cannot be null, so ForInfo is always sent, unlike the String headers
     * beside it.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetRetailOrder")
    Call<DocExistingDataResponse> getRetailOrder( @Header("UserName") String UserName,
                                                @Header("Password") String Password,
                                                @Header("MPID") String MPID,
                                                @Header("ChannelID") String ChannelID,
                                                @Header("DocID") String DocID,
                                                 @Header("FromDate") String  FromDate,
                                                 @Header("ToDate") String ToDate,
                                                 @Header("IsBulk") String IsBulk,
                                                  @Header("ForInfo") int ForInfo);

    /**
     * Lists invoices for a channel between FromDate and ToDate, both sent as plain strings.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForInvoiceList")
    Call<InvoicesResponse> getInvoiceList( @Header("UserName") String UserName,
                                                  @Header("Password") String Password,
                                                  @Header("MPID") String MPID,
                                                  @Header("ChannelID") String ChannelID,
                                                  @Header("FromDate") String FromDate,
                                                  @Header("ToDate") String ToDate);

    /**
     * Spells the channel header ChannelId. It returns the leads for one ContactID.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetContactWiseLeads")
    Call<ContactWiseLeadResponse> getContactWiseLeads( @Header("UserName") String UserName,
                                           @Header("Password") String Password,
                                           @Header("MPID") String MPID,
                                           @Header("ChannelId") String ChannelID,
                                           @Header("ContactID") String ContactID);

    /**
     * VoucherTypeIndex selects the voucher kind, and the FromDate and ToDate strings bound the
     * range.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetAccountDetails")
    Call<AccountsListresponse> getAccountList(@Header("UserName") String UserName,
                                                 @Header("Password") String Password,
                                                 @Header("MPID") String MPID,
                                                 @Header("ChannelID") String ChannelID,
                                                 @Header("VoucherTypeIndex") String VoucherTypeIndex,
                                                 @Header("FromDate") String FromDate,
                                                 @Header("ToDate") String ToDate);


    /**
     * Keyed by DeviceID and AppName rather than a channel, with lowercase credential header names.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetNotificationLog")
    Call<NotificationResponse> getNotificationData( @Header("username") String UserName,
                                      @Header("password") String Password,
                                      @Header("MPID") String MPID,
                                      @Header("DeviceID") String DeviceID,
                                      @Header("AppName") String AppName);



    /**
     * Fetches interactions for one DocID and needs no channel header.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetInteraction")
    Call<InteractionResponse> getInteraction(@Header("UserName") String UserName,
                                         @Header("Password") String Password,
                                         @Header("MPID") String MPID,
                                         @Header("DocID") String DocID);



    /**
     * Returns interaction categories for use alongside getInteraction and setInteractions. The
     * path keeps the spelling RequestGetInteractionCatagory.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetInteractionCatagory")
    Call<INTERACTIONCATEGORIESResponse> getInteractionCategories(@Header("UserName") String UserName,
                                                           @Header("Password") String Password,
                                                           @Header("MPID") String MPID);


    /**
     * Sends IsMobileLoggedIn with the credentials, so it matches the same flag that
     * getUserLoginStatus and getLoginWithOTP send.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestAPILogout")
    Call<CommonResponse>  processApiLogOut(@Header("UserName") String UserName,
                                           @Header("Password") String Password,
                                           @Header("MPID") String MPID,
                                           @Header("IsMobileLoggedIn") String isMobileLoggedIn);



    /**
     * Fourteen string headers drive the report, among them ReportLinkIndex, ReportClassIndex,
     * TopCount and MultiChannels. Arguments is one string, so any structured arguments must be
     * serialized by the caller.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetReportPDF")
    Call<PDFBytesResponse> getReportPDF(@Header("UserName") String UserName,
                                         @Header("Password") String Password,
                                         @Header("MPID") String MPID,
                                         @Header("ChannelID") String ChannelID,
                                         @Header("FromDate") String FromDate,
                                         @Header("ToDate") String ToDate,
                                         @Header("IsConsolidated") String IsConsolidated,
                                         @Header("Arguments") String Arguments,
                                         @Header("ReportLinkIndex") String ReportLinkIndex,
                                         @Header("ReportClassIndex") String ReportClassIndex,
                                         @Header("ISWEBAPI") String ISWEBAPI,
                                        @Header("TopCount") String TopCount,
                                        @Header("GSTConsolidated") String GSTConsolidated,
                                        @Header("MultiChannels") String multiChannels);

    /**
     * Untyped report criteria are requested for one ReportID, with the content type supplied by
     * the caller.
     */
    @GET("api/Process/RequestForReportCriteria")
    Call<Object> getReportCriteria(@Header("username") String username,
                          @Header("password") String password,
                          @Header("mpid") String MPID,
                          @Header("Content-Type") String contenttype,
                          @Header("ReportID") String ReportID);

    /**
     * Same header set as getReportCriteria and a different path, returning the group-by options
     * untyped.
     */
    @GET("api/Process/RequestForReportGroupBy")
    Call<Object> getReportGroupBy(@Header("username") String username,
                                       @Header("password") String password,
                                       @Header("mpid") String MPID,
                                       @Header("Content-Type") String contenttype,
                                       @Header("ReportID") String ReportID);

    /**
     * Same header set as getReportCriteria, returning the sum-field options untyped.
     */
    @GET("api/Process/RequestForReportSumFields")
    Call<Object> getReportSumFields(@Header("username") String username,
                                  @Header("password") String password,
                                  @Header("mpid") String MPID,
                                  @Header("Content-Type") String contenttype,
                                  @Header("ReportID") String ReportID);

    /**
     * Same header set as getReportCriteria, returning the report result master untyped.
     */
    @GET("api/Process/RequestForReportResultMaster")
    Call<Object> getReportResult(@Header("username") String username,
                                 @Header("password") String password,
                                 @Header("mpid") String MPID,
                                 @Header("Content-Type") String contenttype,
                                 @Header("ReportID") String ReportID);


    /**
     * Uses the header IsConsolidated, while getKPIProductLedgerList and getKpiTotal name the
     * same-looking flag Consolidated. The two spellings are distinct header names, and callers
     * must use the one each method declares.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetKPIProductionList")
    Call<KPIProductLedger> getKPIProductionList( @Header("UserName") String UserName,
                                                 @Header("Password") String Password,
                                                 @Header("MPID") String MPID,
                                                 @Header("ChannelID") String ChannelID,
                                                 @Header("IsConsolidated") String IsConsolidated,
                                                 @Header("GSTNConsolidated") String GSTNConsolidated,
                                                 @Header("MultiChannels") String MultiChannels,
                                                 @Header("FromDate") String FromDate,
                                                 @Header("ToDate") String ToDate);

    /**
     * Sixteen headers, the longest list in this interface, and the reply is untyped.
     * ReportCriteria is one string, and the Java parameter names gstnConsolidated and
     * topLedgerRecord map onto the headers GSTNConsolidated and TopLedgerRecord.
     */
    @GET("api/Process/RequestForReportResult")
    Call<Object> getReportData(@Header("username") String username,
                               @Header("password") String password,
                               @Header("MPID") String MPID,
                               @Header("Content-Type") String contenttype,
                               @Header("ChannelID") String ChannelID,
                               @Header("FromDate") String FromDate,
                               @Header("ToDate") String ToDate,
                               @Header("AccountID") String AccountID,
                               @Header("ReportName") String ReportName,
                               @Header("ReportViewId") String ReportViewId,
                               @Header("IsConsolidated") String IsConsolidated,
                               @Header("ReportID") String ReportID,
                               @Header("ReportCriteria") String ReportCriteria,
                               @Header("GSTNConsolidated") String gstnConsolidated,
                               @Header("TopLedgerRecord") String topLedgerRecord,
                               @Header("ReportIndex") String ReportIndex);

    /**
     * Channel master data comes back untyped, and Content-Type is supplied by the caller.
     */
    @GET("api/Process/RequestForChannelMaster")
    Call<Object> getChannelMaster(@Header("username") String username,
                                     @Header("password") String password,
                                     @Header("MPID") String MPID,
                                  @Header("Content-Type") String contenttype);

    /**
     * The only call that sends neither user name nor password, identifying the request only by
     * MPID, ChannelID and HostURL. The reply is untyped.
     */
    @GET("api/Process/RequestForChannelLogo")
    Call<Object> getChannelLogo(@Header("MPID") String MPID,
                                @Header("ChannelID") String channelID,
                                @Header("HostURL") String hostURL,
                                @Header("Content-Type") String contenttype,
                                @Header("ISWEBAPI") String isWebAPI);

    /**
     * Searches by SearchNum or SearchID and returns the same GRNListResponse as getGRNList, so
     * search results and listings share one model.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestSearchDocByGRNAndPO")
    Call<GRNListResponse> searchGRN(@Header("UserName") String UserName,
                                    @Header("Password") String Password,
                                    @Header("MPID") String MPID,
                                    @Header("ChannelID") String ChannelID,
                                    @Header("SearchNum") String SearchNum,
                                    @Header("SearchID") String SearchID,
                                    @Header("UserViewOption") String UserViewOption,
                                    @Header("DocTypeIndex") String DocTypeIndex);



    /**
     * Returns KPIProductLedger, the same type as getKPIProductionList. ForProduct is a string
     * flag, and the header names differ from that call by using Consolidated.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetKPIProductLedgerList")
    Call<KPIProductLedger> getKPIProductLedgerList( @Header("UserName") String UserName,
                                                    @Header("Password") String Password,
                                                    @Header("MPID") String MPID,
                                                    @Header("ChannelID") String ChannelID,
                                                    @Header("Consolidated") String Consolidated,
                                                    @Header("GSTNConsolidated") String GSTNConsolidated,
                                                    @Header("MultiChannels") String MultiChannels,
                                                    @Header("ForProduct") String ForProduct);

    /**
     * Uses the same consolidation and MultiChannels headers as getKPIProductLedgerList, without
     * ForProduct. The totals are parsed into KpiTotalResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetKPIDashBoardTotal")
    Call<KpiTotalResponse> getKpiTotal( @Header("UserName") String UserName,
                                                 @Header("Password") String Password,
                                                 @Header("MPID") String MPID,
                                                 @Header("ChannelID") String ChannelID,
                                                 @Header("Consolidated") String Consolidated,
                                                 @Header("GSTNConsolidated") String GSTNConsolidated,
                                                 @Header("MultiChannels") String MultiChannels);

    /**
     * Product search by ProdID or ProdName. It returns the same GetProductsResponse type as the
     * GRN/PO product searches.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestSearchProdForCatalogue")
    Call<GetProductsResponse> searchProductForCatalogue(@Header("UserName") String UserName,
                                              @Header("Password") String Password,
                                              @Header("MPID") String MPID,
                                              @Header("ChannelID") String ChannelID,
                                              @Header("ProdID") String ProdID,
                                             @Header("ProdName") String ProdName);


    /**
     * Shares its path with getKPIDashboardDetailsData but adds MultiChannels, Consolidated,
     * GSTNConsolidated and GroupByView, and parses the reply into KPIApiResponse. The headers are
     * spelled MPId and ChannelId.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestKPIDetailsData")
    Call<KPIApiResponse> getKPIDashboardDetails( @Header("username") String username,
                                           @Header("Password") String Password,
                                           @Header("MPId") String MPID,
                                           @Header("ChannelId") String ChannelID,
                                           @Header("ReportIndex") String ReportIndex,
                                           @Header("MultiChannels") String MultiChannels,
                                           @Header("Consolidated") String Consolidated,
                                           @Header("GSTNConsolidated") String GSTNConsolidated,
                                           @Header("GroupByView") String GroupByView);


    /**
     * Same path as getKPIDashboardDetails with only ReportIndex as a filter, and the reply is left
     * as Object.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestKPIDetailsData")
    Call<Object> getKPIDashboardDetailsData(@Header("username") String username,
                                       @Header("Password") String Password,
                                       @Header("MPId") String MPID,
                                       @Header("ChannelId") String ChannelID,
                                       @Header("ReportIndex") String ReportIndex);

    /**
     * Account group master data is requested with the three identity headers.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetAccountGroups")
    Call<AccountGroupResponse> getAccountGroupMaster(@Header("UserName") String UserName,
                                                @Header("Password") String Password,
                                                @Header("MPID") String MPID);


    /**
     * ForCashbook is an int, so a value such as 0 or 1 is always sent and is converted to text by
     * toString. AccountID and TypeOfAccount stay strings.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetCashbookLedgers")
    Call<AccountSummaryrespone> getAccountSummaryList(@Header("UserName") String UserName,
                                                 @Header("Password") String Password,
                                                 @Header("MPID") String MPID,
                                                 @Header("ChannelID") String ChannelID,
                                                 @Header("AccountID") String AccountID,
                                                 @Header("ForCashbook") int ForCashbook,
                                                 @Header("FromDate") String FromDate,
                                                 @Header("ToDate") String ToDate,
                                                 @Header("TypeOfAccount") String TypeOfAccount);


    /**
     * TableIndex chooses which detail configuration table is requested.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetProductDetailConfigData")
    Call<ProductDetailConfigResponse> getProductDetailConfig(@Header("username") String username,
                                                   @Header("password") String password,
                                                   @Header("MPID") String MPID,
                                                   @Header("ChannelID") String ChannelID,
                                                   @Header("TableIndex") String TableIndex);

    /**
     * Looks up documents by DocNum or DocID. IsInward is a string flag, and the reply uses the
     * same DocumentsResponse type as getPOforGRN.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestSearchDocForGatePass")
    Call<DocumentsResponse>  getDocumentList(@Header("UserName")String username,
                                              @Header("Password")String password,
                                              @Header("MPID")String MPID,
                                              @Header("ChannelID")String ChannelID,
                                              @Header("DocNum")String DocNum,
                                              @Header("DocID")String DocID,
                                                @Header("IsInward")String IsInward);



    /**
     * TypeOfAccounts is plural here, whereas getAccountSummaryList sends TypeOfAccount. Each
     * method must be given the header value its own name expects.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestLedgerReport")
    Call<PDFBytesResponse> getLedgerSummaryReportPDF( @Header("UserName") String UserName,
                                                      @Header("Password") String Password,
                                                      @Header("MPID") String MPID,
                                                      @Header("ChannelID") String ChannelID,
                                                      @Header("TypeOfAccounts") String TypeOfAccounts,
                                                      @Header("ReportIndex") String ReportIndex,
                                                      @Header("ISWEBAPI") String ISWEBAPI);

    /**
     * OptionIndex selects the opportunity report variant for one DocTypeIndex and DocID, and the
     * PDF content arrives inside PDFBytesResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGenerateOpportunityReports")
    Call<PDFBytesResponse>  getOpportunityReportPDF(@Header("UserName") String UserName,
                                                    @Header("Password") String Password,
                                                    @Header("MPID") String MPID,
                                                    @Header("ChannelID") String ChannelID,
                                                    @Header("DocTypeIndex") String DocTypeIndex,
                                                    @Header("DocID") String DocID,
                                                    @Header("OptionIndex") String OptionIndex,
                                                    @Header("ISWEBAPI") String ISWEBAPI);

    /**
     * Same shape as getOpportunityReportPDF, except that ReportIndex replaces OptionIndex.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestDocumentReports")
    Call<PDFBytesResponse>  getDocumentReportPDF(@Header("UserName") String UserName,
                                                 @Header("Password") String Password,
                                                 @Header("MPID") String MPID,
                                                 @Header("ChannelID") String ChannelID,
                                                 @Header("DocTypeIndex") String DocTypeIndex,
                                                 @Header("DocID") String DocID,
                                                 @Header("ReportIndex") String ReportIndex,
                                                 @Header("ISWEBAPI") String ISWEBAPI);


    /**
     * Builds a voucher report for one AccountID over a FromDate and ToDate window.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestVouchersReport")
    Call<PDFBytesResponse>  getAccountTransactionReportPDF(@Header("UserName") String UserName,
                                                           @Header("Password") String Password,
                                                           @Header("MPID") String MPID,
                                                           @Header("ChannelID") String ChannelID,
                                                           @Header("AccountID") String AccountID,
                                                           @Header("FromDate") String FromDate,
                                                           @Header("ToDate") String ToDate,
                                                           @Header("ReportIndex") String ReportIndex,
                                                           @Header("ISWEBAPI") String ISWEBAPI);

    /**
     * Matches ledger accounts by the AccountName text, which travels as a header value.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestLedgerAccountName")
    Call<ReportLedgerAccountNameResponse>  getReportLedgerAccountName(@Header("UserName") String UserName,
                                                                @Header("Password") String Password,
                                                                @Header("MPID") String MPID,
                                                                @Header("ChannelID") String ChannelID,
                                                                @Header("AccountName") String AccountName);

    /**
     * Bank account types are requested with the three identity headers.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestBankAccountTypes")
    Call<BankAccountTypeResponse> getBankAccountTypes(@Header("UserName") String UserName,
                                                      @Header("Password") String Password,
                                                      @Header("MPID") String MPID);


    /**
     * Financial year master data is requested with the three identity headers. Its results can
     * supply the FinancialYearID that getDeviceNumSequence takes.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForFinancialYearMaster")
    Call<FinancialYearResponse> getFinancialYearMaster(@Header("UserName") String UserName,
                                                       @Header("Password") String Password,
                                                       @Header("MPID") String MPID);

    /**
     * Uses lowercase credential headers and filters by DocTypeIndex. The reply is parsed into
     * ReportAlternatePathResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForAdvancedReportOption")
    Call<ReportAlternatePathResponse> getReportAlternatePath(@Header("username") String username,
                                                     @Header("password") String password,
                                                     @Header("MPID") String MPID,
                                                     @Header("DocTypeIndex") String DocTypeIndex);


    /**
     * User master data is requested with the three identity headers and parsed into UsersResponse.
     */
    @GET("api/Process/RequestForUserMaster")
    @Headers("Content-Type:application/json")
    Call<UsersResponse> getUserMaster(@Header("username") String username,
                                      @Header("password") String password,
                                      @Header("MPID") String MPID);

    /**
     * Payment and delivery terms come back together in one PaymentAndDeliveryTermsResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetPaymentTermsAndDeliveryTerms")
    Call<PaymentAndDeliveryTermsResponse> getPaymentAndDeliveryTerms(@Header("UserName") String UserName,
                                                          @Header("Password") String Password,
                                                          @Header("MPID") String MPID);

    /**
     * Same consolidation headers as getKPIDashboardData, with an extra ProductIndex. The headers
     * are spelled MPId and ChannelId.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestSalesDashboardData")
    Call<SalesDashboardResponse> getSalesDashboardData( @Header("username") String username,
                                                 @Header("Password") String Password,
                                                 @Header("MPId") String MPID,
                                                 @Header("ChannelId") String ChannelID,
                                                 @Header("Consolidated") String Consolidated,
                                                 @Header("GSTNConsolidated") String GSTNConsolidated,
                                                 @Header("MultiChannels") String MultiChannels,
                                                 @Header("ProductIndex") String ProductIndex);


    /**
     * Shares its header set with getKpiTotal but targets a different path and model.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestKPIDashboardData")
    Call<KPIDataResponse> getKPIDashboardData(@Header("username") String username,
                                              @Header("Password") String Password,
                                              @Header("MPId") String MPID,
                                              @Header("ChannelId") String ChannelID,
                                              @Header("Consolidated") String Consolidated,
                                              @Header("GSTNConsolidated") String GSTNConsolidated,
                                              @Header("MultiChannels") String MultiChannels);

    /**
     * Lead dashboard counts for a channel over a FromDate and ToDate window.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForLeadDashBoardCounts")
    Call<LeadDashBoardResponse> getLeadDashBoardCounts( @Header("UserName") String UserName,
                                                        @Header("Password") String Password,
                                                        @Header("MPID") String MPID,
                                                        @Header("ChannelID") String ChannelID,
                                                        @Header("FromDate") String FromDate,
                                                        @Header("ToDate") String ToDate);


    /**
     * DocTypeIndex narrows the document types that are requested.
     */
    @GET("api/Process/RequestForDocumentTypesMaster")
    @Headers("Content-Type:application/json")
    Call<DocumentTypesResponse> getDocumentTypes(@Header("username") String username,
                                                      @Header("password") String password,
                                                      @Header("MPID") String MPID,
                                                      @Header("DocTypeIndex") String DocTypeIndex);


    /**
     * Sends no Content-Type at all. ReportIndexsInUserGroup is a single string, so several indexes
     * must be joined by the caller.
     */
    @GET("api/Process/RequestReportDetailsMasterDataJson")
    Call<Object> getReportMaster(@Header("username") String username,
                               @Header("password") String password,
                               @Header("MPID") String MPID,
                                 @Header("ReportIndexsInUserGroup") String ReportIndexsInUserGroup);



    /**
     * MenuIndex picks which help entry is requested.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetHelp")
    Call<HelpResponse> requestGetHelp(@Header("UserName") String UserName,
                                  @Header("Password") String Password,
                                  @Header("MPID") String MPID,
                                  @Header("MenuIndex") String MenuIndex);

    /**
     * Glossary master data is requested with lowercase credential headers.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetGlossary")
    Call<GlossaryResponse> getGlossaryMaster(@Header("username") String UserName,
                                       @Header("password") String Password,
                                       @Header("MPID") String MPID);

    /**
     * Same path as setNotification, plus ForClear and IsMobileLoggedIn headers. The notification
     * detail goes as the String body.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Process/RequestSetNotification")
    Call<NotificationTokensResponse> setNotificationOnLogin(@Header("UserName") String userName,
                                                         @Header("Password") String password,
                                                         @Header("MPID") String MPID,
                                                         @Header("ForClear") String forClear,
                                                                @Header("IsMobileLoggedIn") String isMobileLoggedIn,
                                                         @Body String notificationDetail);


    /**
     * Store master data for one channel, parsed into StoresResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForStoreMaster")
    Call<StoresResponse> getStores(@Header("username") String username,
                                  @Header("password") String password,
                                  @Header("MPID") String MPID,
                                  @Header("ChannelID") String ChannelID);


    /**
     * Four int headers are sent as decimal text, so ColorRed 255 becomes "255". Because ints
     * cannot be null, all four are always present. ProdImagePolyPoint is also an int.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForImageSearch")
    Call<ProductImagesResponse> getSearchedProductImages(@Header("username") String username,
                                                        @Header("password") String password,
                                                        @Header("MPID") String MPID,
                                                        @Header("ChannelId") String ChannelId,
                                                        @Header("ProdImagePolyPoint") int ProdImagePolyPoint,
                                                        @Header("ColorRed") int ColorRed,
                                                        @Header("ColorGreen") int ColorGreen,
                                                        @Header("ColorBlue") int ColorBlue);

    /**
     * The Java parameters imGuid and apiname are sent under the header names AddImage and
     * ISWEBAPI. The tag data goes as the String body, and the reply is the same
     * ProductImagesResponse type as the catalogue calls.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Process/RequestAddProductImagesAttributes")
    Call<ProductImagesResponse> updateProductImageProperties(@Header("UserName") String username,
                                          @Header("Password") String password, @Header("MPID") String MPID,
                                       @Header("ChannelId") String  channelId,
                                       @Header("AddImage") String imGuid,
                                       @Header("ISWEBAPI") String apiname,
                                          @Body String tagBody);

    /**
     * Same path as requestForScheme, but the reply is parsed into SchemeResponse instead of
     * CommonResponse.
     */
    @POST("api/Process/RequestApplyDiscountAndSchemes")
    @Headers("Content-Type:application/json")
    Call<SchemeResponse> requestForApplyScheme(@Header("UserName") String username,
                                                     @Header("Password") String password,
                                                     @Header("MPID") String MPID,
                                                     @Header("ChannelID") String ChannelID,
                                                     @Body String documentDetails);


    /**
     * Same endpoint and headers as requestForApplyScheme. Only the result model differs.
     */
    @POST("api/Process/RequestApplyDiscountAndSchemes")
    @Headers("Content-Type:application/json")
    Call<CommonResponse> requestForScheme(@Header("UserName") String username,
                                                      @Header("Password") String password,
                                                      @Header("MPID") String MPID,
                                                      @Header("ChannelID") String ChannelID,
                                                      @Body String getRequestForScheme);

    @POST("api/Process/RequestForRetailOrderCancel")
    @Headers("Content-Type:application/json")
    Call<CommonResponse> requestForCancelRetailOrder(@Header("UserName") String username,
                                                     @Header("Password") String password,
                                                     @Header("MPID") String MPID,
                                                     @Header("ChannelID") String ChannelID,
                                                     @Header("Docid") String DocID);


    /**
     * Sends Docid, ISWEBAPI and DocTypeIndex. The invoice PDF comes back inside PDFBytesResponse.
     */
    @GET("api/Process/RequestGetInvoicePdfBytes")
    @Headers("Content-Type:application/json")
    Call<PDFBytesResponse> requestForInvoicePdf(@Header("UserName") String username,
                                                 @Header("Password") String password,
                                                 @Header("MPID") String MPID,
                                                 @Header("ChannelID") String ChannelID,
                                                 @Header("Docid") String Docid,
                                                 @Header("ISWEBAPI") String ISWEBAPI,
                                                 @Header("DocTypeIndex") String DocTypeIndex);

    /**
     * Combines a fixed JSON Content-Type with the lowercase "mpid" header. The reply is untyped.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForItemDetailsDataJson")
    Call<Object> getItemDetailsData(@Header("username") String username,
                                     @Header("password") String password,
                                     @Header("mpid") String MPID,
                                     @Header("ChannelID") String ChannelID);

    /**
     * Posts a sale order body and reads the reply as LeadSetResponse, the same type the lead save
     * calls use.
     */
    @POST("api/Process/RequestSetSaleOrder")
    @Headers("Content-Type:application/json")
    Call<LeadSetResponse> setSaleOrder(@Header("UserName") String username,
                             @Header("Password") String password,
                             @Header("MPID") String MPID,
                             @Header("ChannelID") String ChannelID,
                             @Body String documentDetails);

    /**
     * Posts account details as the String body within a channel, with the channel header spelled
     * ChannelId.
     */
    @POST("api/Process/RequestSaveAccount")
    @Headers("Content-Type:application/json")
    Call<CommonResponse> saveAccounts(@Header("UserName") String username,
                                      @Header("Password") String password,
                                      @Header("MPID") String MPID,
                                        @Header("ChannelId") String ChannelId,
                                      @Body String accountDetails);


    /**
     * forUpLoad is a string flag sent next to the image body. One endpoint therefore serves
     * whatever modes that flag selects.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Process/RequestSaveProfileImage")
    Call <ProfileImageResponse> requestProfileImage(@Header("UserName") String userName,
                                                 @Header("Password") String password,
                                                 @Header("MPID") String MPID,
                                                 @Header("forUpLoad") String forUpLoad,
                                                 @Body String profileImage);

    @Headers("Content-Type:application/json")
    @POST("api/Process/RequestForChangePassword")
    Call <CommonResponse> ChangePassword(@Header("UserName") String userName,
                                            @Header("Password") String password,
                                            @Header("MPID") String MPID,
                                            @Header("ChannelId") String ChannelId,
                                            @Header("UserPassword") String userPassword);

    /**
     * Sends UserID and ChannelCode without a password, and parses the reply into UserResponse, the
     * same type getProcessLogin returns.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestVerifyChannelCode")
    Call <UserResponse> VerifyChannelCode(@Header("UserName") String userName,
                                            @Header("UserID") String userID,
                                            @Header("MPID") String MPID,
                                            @Header("ChannelCode") String channelCode);

    /**
     * A DELETE with no body. The voucher is identified entirely by four headers: VoucherTypeIndex,
     * VoucherID, VoucherNum and VoucherDate.
     */
    @DELETE("api/Process/RequestDeleteVoucher")
    @Headers("Content-Type:application/json")
    Call <CommonResponse> DeleteVoucher(@Header("UserName") String userName,
                                             @Header("Password") String password,
                                             @Header("MPID") String MPID,
                                             @Header("ChannelId") String ChannelId,
                                             @Header("VoucherTypeIndex") String VoucherTypeIndex,
                                             @Header("VoucherID") String VoucherID,
                                             @Header("VoucherNum") String VoucherNum,
                                             @Header("VoucherDate") String VoucherDate);

    /**
     * FinYear is sent under the header FinancialYear, and IsPreviousFY is a string flag. The
     * voucher itself goes as the String body.
     */
    @POST("api/Process/RequestSaveVoucher")
    @Headers("Content-Type:application/json")
    Call<CommonResponse> saveVouchers(@Header("UserName") String username,
                                        @Header("Password") String password,
                                        @Header("MPID") String MPID,
                                        @Header("ChannelId") String ChannelId,
                                        @Header("VoucherTypeIndex") String VoucherTypeIndex,
                                        @Header("FinancialYear") String FinYear,
                                        @Header("IsPreviousFY") String isPreviousFY,
                                        @Body String voucherDetails);

    /**
     * A DELETE with no body, identifying the document by DocID and DocTypeIndex.
     */
    @DELETE("api/Process/RequestDeleteDocument")
    @Headers("Content-Type:application/json")
    Call <CommonResponse> deleteDocument(@Header("UserName") String userName,
                                        @Header("Password") String password,
                                        @Header("MPID") String MPID,
                                        @Header("ChannelID") String ChannelID,
                                        @Header("DocID") String DocID,
                                        @Header("DocTypeIndex") String DocTypeIndex);


    /**
     * Offset is an int and is always sent. Retrofit converts it with toString, so 40 becomes "40".
     * It shares DocExistingDataResponse with getRetailOrder.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetRetailOrderSummary")
    Call<DocExistingDataResponse> getRetailOrderSummary(@Header("UserName") String UserName,
                                                @Header("Password") String Password,
                                                @Header("MPID") String MPID,
                                                @Header("ChannelID") String ChannelID,
                                                @Header("FromDate") String FromDate,
                                                @Header("ToDate") String ToDate,
                                                @Header("IsBulk") String IsBulk,
                                                @Header("Offset") int Offset);

    /**
     * Sends no Content-Type and leaves the document status data untyped.
     */
    @GET("api/Process/RequestForDocumentStatusMasterJson")
    Call<Object> getDocumentStatusMaster(@Header("username") String username,
                                                @Header("password") String password,
                                                @Header("MPID") String MPID);

    /**
     * Same three headers as getDocumentStatusMaster, returning the state master data untyped.
     */
    @GET("api/Process/RequestForStatesMasterDataJson")
    Call<Object> getStateMaster(@Header("username") String username,
                                                @Header("password") String password,
                                                @Header("MPID") String MPID);

    /**
     * ReportLinkIndex selects the link within a channel, and the reply is parsed into
     * ReportLinkDetailsResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForReportLinkDetails")
    Call<ReportLinkDetailsResponse> getReportLinkDetail(@Header("username") String username,
                                                         @Header("password") String password,
                                                         @Header("MPID") String MPID,
                                                         @Header("ChannelID") String ChannelID,
                                                         @Header("ReportLinkIndex") String ReportLinkIndex);



    /**
     * Same ReportLinkIndex key as getReportLinkDetail but no channel header, returning
     * ReportLinkMasterResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetReportLinkMaster")
    Call<ReportLinkMasterResponse> getReportLinkMaster(@Header("UserName") String UserName,
                                                       @Header("Password") String Password,
                                                       @Header("MPID") String MPID,
                                                       @Header("ReportLinkIndex") String ReportLinkIndex);


    /**
     * The DateFilter argument is sent under the header name Days, next to FromDate and ToDate.
     * Content-Type comes from the caller.
     */
    @GET("api/Process/RequestForGetUserVisitLogData")
    Call<VisitLogResponse> getVisitLogs(@Header("username") String username,
                                 @Header("password") String password,
                                 @Header("mpid") String MPID,
                                 @Header("Content-Type") String contenttype,
                                 @Header("Days") String DateFilter,
                                 @Header("FromDate") String FromDate,
                                 @Header("ToDate") String ToDate);

    /**
     * AccountName is a text match. ForCashAndBankType and AcctTypeFilter are string flags that
     * narrow the accounts returned.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetAccountNames")
    Call<AccountResponse> getLedgerAccounts(@Header("UserName") String UserName,
                                          @Header("Password") String Password,
                                          @Header("MPID") String MPID,
                                          @Header("ChannelID") String ChannelID,
                                          @Header("AccountName") String AccountName,
                                          @Header("ForCashAndBankType") String ForCashAndBankType,
                                          @Header("AcctTypeFilter") String AcctTypeFilter);


    /**
     * Fetches details for one AccountID within a channel.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetNominalAccountDetails")
    Call<NominalAccountDetailsrespone> getNominalAccountDetails(@Header("UserName") String UserName,
                                                 @Header("Password") String Password,
                                                 @Header("MPID") String MPID,
                                                 @Header("ChannelID") String ChannelID,
                                                 @Header("AccountID") String AccountID);


    /**
     * Ten headers, including the consolidation flags and MultiChannels, drive the report. The PDF
     * content is returned inside PDFBytesResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForViewReport")
    Call <PDFBytesResponse> getFundAnalysisPDF(@Header("UserName") String UserName,
                                                @Header("Password") String Password,
                                                @Header("MPID") String MPID,
                                                @Header("ChannelID") String ChannelID,
                                                @Header("FromDate") String FromDate,
                                                @Header("ToDate") String ToDate,
                                                @Header("IsConsolidated") String IsConsolidated,
                                               @Header("GSTConsolidated") String GSTConsolidated,
                                               @Header("ISWEBAPI") String ISWEBAPI,
                                               @Header("MultiChannels") String MultiChannels);

    /**
     * Fixed asset data for one channel, requested with lowercase credential headers.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestForAssets")
    Call <AssetsResponse> getFixedAssets(@Header("username") String UserName,
                                         @Header("password") String Password,
                                         @Header("MPID") String MPID,
                                         @Header("ChannelId") String ChannelId);

    /**
     * Posts reconcile data in the body, the parameter being named strProdIDs, and reads the reply
     * into AssetsResponse, the same type getFixedAssets returns.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Process/RequestAssetsReconcile")
    Call <AssetsResponse> setAssetReconcileData(@Header("UserName") String UserName,
                                                    @Header("Password") String Password,
                                                    @Header("MPID") String MPID,
                                                    @Header("ChannelId") String ChannelId,
                                                    @Body String strProdIDs);

    /**
     * Identifies the channel by ChannelCode instead of a channel ID. Otherwise it mirrors
     * setInteractions.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Process/RequestSaveFreeUserInteraction")
    Call<InteractionSetResponse> setFreeInteractions(@Header("UserName") String username,
                                     @Header("Password") String password,
                                     @Header("MPID") String MPID,
                                     @Header("ChannelCode") String ChannelCode,
                                     @Body String interactions);

    /**
     * Takes ChannelCode in place of ChannelID and keeps the IsStandard header. Otherwise it
     * matches setLeadDocsNew.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Process/RequestSetFreeUserLeads")
    Call<LeadSetResponse> setFreeLeadDocs(@Header("UserName") String username,
                                      @Header("Password") String password,
                                      @Header("MPID") String MPID,
                                      @Header("ChannelCode") String ChannelCode,
                                      @Header("IsStandard") String isStandard,
                                      @Body String leadDocs);

    /**
     * The ChannelCode counterpart of setLeadContacts, returning SetContactResponse.
     */
    @POST("api/Process/RequestForSetFreeUserContactDataJson")
    @Headers("Content-Type:application/json")
    Call<SetContactResponse> setFreeLeadContacts(@Header("UserName") String username,
                                    @Header("Password") String password,
                                    @Header("MPID") String MPID,
                                    @Header("ChannelCode") String ChannelCode,
                                    @Body String contact);

    /**
     * EntityIndex selects which kind of entity's contacts are returned as EmployeesResponse.
     */
    @Headers("Content-Type:application/json")
    @GET("api/Process/RequestGetContactBasedonEntity")
    Call<EmployeesResponse> getEmployees(@Header("UserName")String username,
                                         @Header("Password")String password,
                                         @Header("MPID")String MPID,
                                         @Header("ChannelId")String ChannelId,
                                         @Header("EntityIndex")String EntityIndex);

    /**
     * Same path as setNotificationOnLogin, but without the ForClear and IsMobileLoggedIn headers,
     * so the request carries only the credentials, MPID and body.
     */
    @POST("api/Process/RequestSetNotification")
    @Headers("Content-Type:application/json")
    Call<NotificationTokensResponse> setNotification(@Header("UserName") String userName,
                                         @Header("Password") String password,
                                         @Header("MPID") String MPID,
                                         @Body String notificationDetail);

}
