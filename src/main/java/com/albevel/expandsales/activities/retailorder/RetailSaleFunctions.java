/*
 * Prices the lines of a retail sale. It spreads a bill-level discount over product lines, backs
 * the included tax out of each discounted line amount, and rebuilds each line's tax-charge records
 * from the charges the DBHelper returns for the product and branch. calculateBillDisc and
 * calculateBillPercentDisc both change the ProductDocs objects they are given and return them in a
 * new list. getNetAmount, getGSTAmount and getTotNetAmt supply the totals and tax percentage those
 * methods divide by, and getGSTList reads the rebuilt charges back into per-product summary rows.
 * The public static totNetAmt is shared by every instance and, when positive, replaces the
 * computed total in the amount-discount case.
 */
package com.albevel.expandsales.activities.retailorder;

import android.content.Context;
import android.text.TextUtils;

import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.model.retailorder.DocProdOtherCharges;
import com.albevel.expandsales.model.retailorder.GSTList;
import com.albevel.expandsales.model.retailorder.LoyaltyContact;
import com.albevel.expandsales.model.retailorder.OtherCharge;
import com.albevel.expandsales.model.retailorder.ProductDocDetails;
import com.albevel.expandsales.model.retailorder.ProductDocs;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;

import java.util.ArrayList;
import java.util.List;

public class RetailSaleFunctions {

    private LoyaltyContact contact = null;
    private LocalStorage localStorage = null;
    /**
     * Both constructors set this field, but neither calculation method reads it; they query the
     * DBHelper passed to them as an argument.
     */
    private DBHelper dbHelper;
    private Context context;
    final static String sDateFormat = "yyMMdd";
    final static String TAG = "RetailSaleFunctions";
	/**
	 * Shared across all instances and never written in this class. calculateBillPercentDisc with
	 * discType 0 uses it as the discount base only when it is above zero, otherwise the total from
	 * getTotNetAmt. Since nothing here resets it, the last positive value stored elsewhere applies
	 * to every later call.
	 */
	public static double totNetAmt = 0;

    /**
     * Sets only dbHelper; context and localStorage stay null with this constructor.
     */
    public RetailSaleFunctions(Context context) {
        super();
        dbHelper = new DBHelper(context);
    }

    /**
     * Takes all helpers from the caller instead of opening a new DBHelper.
     */
    public RetailSaleFunctions(Context context,LocalStorage localStorage,DBHelper dbHelper) {
        this.context=context;
        this.localStorage=localStorage;
        this.dbHelper=dbHelper;
    }

    /**
     * Compares the two country IDs ignoring case and surrounding spaces, and returns a pre-quoted,
     * comma-separated list of index values: two values when they match, one otherwise. A null
     * argument throws NullPointerException.
     */
    public String getApplicableGSTIndex(String headOffCountryID,String countryBranchID){
        if(headOffCountryID.toUpperCase().trim().equals(countryBranchID.toUpperCase().trim()))
            return "'86','87'";
        else
            return "'85'";

    }



    /**
     * Joins the product IDs, in list order, as single-quoted, comma-separated text; for example
     * IDs 11 and 12 give '11','12'. An empty list returns the empty string.
     */
    String getAddedProducts(ArrayList<ProductDocs> temp) {
        String final_added_product = "";
        if (temp.size() > 0) {
            final_added_product = "'" + temp.get(0).getProdID() + "'";
            for (int i = 1; i < temp.size(); i++) {
                final_added_product = final_added_product + "," + "'" + temp.get(i).getProdID() + "'";
            }
        }
        return final_added_product;
    }

    /**
     * Sums each line's stored MRP value field, which both calculation methods overwrite with the
     * discounted line amount, so it is not simply MRP times quantity. An empty list gives 0.
     */
    public double getNetAmount(List<ProductDocs> productDocses) {
        double netAmt = 0;
        for(ProductDocs temp:productDocses){
            netAmt+=ValueFormatter.convertToDouble(temp.getProdMRPValue());
        }
        return netAmt;

    }

    /**
     * Despite the name, adds up charge percentages, not amounts: CGST 9 and SGST 9 give 18.
     * Callers treat this as the tax rate already included in a line amount. An empty list gives 0,
     * so the line is handled as untaxed.
     */
    public double getGSTAmount(ArrayList<OtherCharge> otherCharge) {
        double totGstAmt = 0;
        for(OtherCharge temp:otherCharge){
            totGstAmt+=ValueFormatter.convertToDouble(temp.getProdOtherChargePerc());
        }
       return  totGstAmt;
    }

    /**
     * Builds one summary row per product from its stored charge records. Charges named CGST, SGST
     * or IGST, matched case-insensitively, fill their own slots. Any other name fills the single
     * generic slot, so a later non-GST charge on the same product replaces an earlier one. Each
     * charge amount, kept to two decimals, adds to the row's tax total.
     */
    ArrayList<GSTList> getGSTList(ArrayList<ProductDocs> productDocses) {
        ArrayList<GSTList> gstLists = new ArrayList<GSTList>();
        for (ProductDocs pDoc : productDocses) {
            GSTList gstList = new GSTList();
            double otherChargesAmt = 0;
            pDoc.getDocProdOtherCharges();
            for (DocProdOtherCharges otherChages : pDoc.getDocProdOtherCharges()) {
                double amt = 0;
                if (otherChages.getOtherChargeName().toUpperCase().equals("CGST")) {
                    gstList.setOtherChargeCGSTAmount(otherChages.getOtherChargeAmount() + "");
                    gstList.setOtherChargeCGSTPercentage(otherChages.getOtherChargePercentage());
                    amt = Library.get2DecimalValue(otherChages.getOtherChargeAmount());
                }
                if (otherChages.getOtherChargeName().toUpperCase().equals("SGST")) {
                    gstList.setOtherChargeSGSTAmount(otherChages.getOtherChargeAmount() + "");
                    amt = Library.get2DecimalValue(otherChages.getOtherChargeAmount());
                    gstList.setOtherChargeSGSTPercentage(otherChages.getOtherChargePercentage());
                }
                if (otherChages.getOtherChargeName().toUpperCase().equals("IGST")) {
                    gstList.setOtherChargeIGSTAmount(otherChages.getOtherChargeAmount() + "");
                    amt = Library.get2DecimalValue(otherChages.getOtherChargeAmount());
                    gstList.setOtherChargeIGSTPercentage(otherChages.getOtherChargePercentage());
                }
                if (!otherChages.getOtherChargeName().toUpperCase().equals("IGST") &&
                        !otherChages.getOtherChargeName().toUpperCase().equals("SGST") &&
                        !otherChages.getOtherChargeName().toUpperCase().equals("CGST")) {
                    gstList.setOtherChargeTypeName(otherChages.getOtherChargeName().toUpperCase());
                    gstList.setOtherChargeTypeAmount(otherChages.getOtherChargeAmount() + "");
                    amt = Library.get2DecimalValue(otherChages.getOtherChargeAmount());
                    gstList.setOtherChargeTypePercentage(otherChages.getOtherChargePercentage());
                }

                otherChargesAmt += amt;
            }

            // The total is stored as labelled text, e.g. charges of 45 and 45 give the label
            // followed by 90 in Library's decimal format.
            gstList.setTotalGST("Tax Amt. : " + Library.getDecimalPlaceValue(otherChargesAmt + ""));
            gstList.setProdName(pDoc.getProdName());
            gstList.setProdMRP(Library.getDecimalPlaceValue(pDoc.getProdMRP()));
            gstList.setProdID(pDoc.getProdID());
            gstLists.add(gstList);
        }

        return gstLists;
    }

    /**
     * Spreads an amount-type bill discount over only the lines without their own discount
     * percentage, in proportion to each line's stored value. It then re-derives each such line's
     * tax, taxable value, unit rate and charge records. Lines with a percentage are skipped and
     * returned unchanged. An exception from the charge lookup propagates and leaves earlier lines
     * already updated.
     */
    public ArrayList<ProductDocs> calculateBillDisc(DBHelper localHelper, List<ProductDocs> selectedProducts, double enteredBillDisc, String countryBranchID) throws Exception {

        // Copies references only, so the caller's objects receive every update made below.
        ArrayList<ProductDocs> docses = new ArrayList<>(selectedProducts);
        // Only lines that take the bill discount count towards the base it is shared over.
        ArrayList<ProductDocs> discountable = new ArrayList<>();
        for (ProductDocs p : docses) {
            if (p.getProdDiscPercentage() == null || p.getProdDiscPercentage().length() == 0 || p.getProdDiscPercentage().equals("0.00"))
                discountable.add(p);
        }
        // Local total that shadows the static field. It is the base the bill discount is shared
        // over, so a line worth 600 out of a base of 1200 takes half of the entered discount.
        double totNetAmt = getNetAmount(discountable);
        // Kept across all products in this call, so a duplicate ID is caught even between the last
        // charge of one line and the first charge of the next.
        String prev_otherGUID = "";
       for(ProductDocs productDocs:docses) {

           // Same test as the filter above, inverted, so only the lines counted in the base
           // receive a share.
           if (productDocs.getProdDiscPercentage() != null && productDocs.getProdDiscPercentage().length() > 0 && !productDocs.getProdDiscPercentage().equals("0.00"))
               continue;

           ArrayList<OtherCharge> otherCharge = localHelper.getOtherCharge(productDocs.getProdID(), countryBranchID);
           ArrayList<DocProdOtherCharges> docProdOtherChargesList = new ArrayList<>();


           double totGstAmt = 0;
           // Sum of the charge percentages, treated as tax already included in the line amount.
           totGstAmt = getGSTAmount(otherCharge);
           double amount = 0;
           double rate = 0;
           double billDiscount = 0;
           double discount = 0;
           double docValue = 0;
           double otherChargeAmount = 0;
           amount = ValueFormatter.convertToDouble(productDocs.getProdMRPValue());
           // Worked example: value 600, base 1200 and entered discount 20 give a share of 10 and
           // an amount of 590. With 18 percent tax, 590 / 118 * 18 = 90 of tax and a taxable value
           // of 500. With no earlier discount and quantity 5, the rate is (500 + 10) / 5 = 102.
           billDiscount = (amount / totNetAmt) * enteredBillDisc;
           // Adds the share to any discount amount already on the line, so the amounts accumulate.
           discount = ValueFormatter.convertToDouble(productDocs.getProdDisc()) + billDiscount;
           amount = amount - billDiscount;
           // Backs the included tax out of the discounted amount rather than adding it on top.
           otherChargeAmount = amount / (100 + totGstAmt) * totGstAmt;
           otherChargeAmount = Library.get2DecimalValue(String.valueOf(otherChargeAmount));
           docValue = amount - otherChargeAmount;
           // The rate is the undiscounted pre-tax unit price. A zero quantity gives an infinite or
           // NaN rate in double arithmetic.
           rate = (docValue + discount) / ValueFormatter.convertToDouble(productDocs.getProdContactQty());
           productDocs.setProdContactRate(Library.get2DecimalValue(Double.valueOf(rate)));
           productDocs.setProdDocValue(Library.get2DecimalValue(Double.valueOf(docValue)));
           productDocs.setProdOtherChargeAmount(Library.get2DecimalValue(Double.valueOf(otherChargeAmount)));
           productDocs.setProdDocRate(Library.get2DecimalValue(Double.valueOf(rate)));
           productDocs.setProdMRPDisc(Library.get2DecimalValue(Double.valueOf(discount)));
           productDocs.setProdDisc(Library.get2DecimalValue(Double.valueOf(discount)));
           productDocs.setProdMRPValue(Library.get2DecimalValue(Double.valueOf(amount)));
           // Both percentages are reset to 0.00, so the line still passes the discountable test on
           // a later call. That call then starts from the reduced stored value and adds to the
           // stored discount.
           productDocs.setProdDiscPercentage("0.00");
           productDocs.setProdMRPDiscPercentage("0.00");
           // The tax is divided evenly across the charges whatever their own percentages, so 90
           // over CGST and SGST gives 45 each. With no charges the loop below does not run and the
           // line gets an empty charge list.
           double perOtherChargeAmt = otherChargeAmount / otherCharge.size();
           for (OtherCharge temp : otherCharge) {
               String otherGUID = Library.getGUID("63");

               // The generator can hand out the same id twice in a row; bump it to keep ids unique
               if (otherGUID.equals(prev_otherGUID)) {
                   // Only the immediately previous ID is compared; a repeat is replaced by that ID
                   // plus one.
                   long lOtherGUID = ValueFormatter.convertToLong(prev_otherGUID);
                   Long otherGUID_long;
                   otherGUID_long = lOtherGUID;
                   otherGUID_long = otherGUID_long + 1;
                   otherGUID = otherGUID_long.toString();

               }
               prev_otherGUID = otherGUID;
               DocProdOtherCharges docProdOtherCharge = new DocProdOtherCharges();
               docProdOtherCharge.setDocID(productDocs.getDocID());
               docProdOtherCharge.setOtherChargeName(temp.getOtherChargeName());
               // Every record of the line carries the same evenly split amount, while its
               // percentage field keeps the charge's own rate.
               docProdOtherCharge.setOtherChargeAmount(Library.get2DecimalValue(Double.valueOf(perOtherChargeAmt)));
               docProdOtherCharge.setOtherChargePercentage(temp.getProdOtherChargePerc());
               docProdOtherCharge.setDocProdOtherChargeSeq("2");
               docProdOtherCharge.setDocProdOtherChargeID(otherGUID);
               docProdOtherCharge.setCurrencyID("6326508273881250001");
               // The type, flags and every account field from here on are copied unchanged from
               // the looked-up charge.
               docProdOtherCharge.setOtherChargeTypeID(temp.getOtherChargeTypeID());
               docProdOtherCharge.setProdID(productDocs.getProdID());
               docProdOtherCharge.setIsRoundOff(temp.getIsRoundOff());
               docProdOtherCharge.setOtherChargeIsAdded(temp.getOtherChargeIsAdded());
               docProdOtherCharge.setOtherChargeImmediate(temp.getOtherChargeImmediate());
               docProdOtherCharge.setOtherChargeTypeIsTax(temp.getOtherChargeTypeIsTax());
               docProdOtherCharge.setTaxTypeIndex(temp.getTaxTypeIndex());
               docProdOtherCharge.setIsService(temp.getIsService());
               docProdOtherCharge.setAccountID(temp.getAccountID());
               docProdOtherCharge.setAccountGroupID(temp.getAccountGroupID());
               docProdOtherCharge.setTypeOfAccount(temp.getTypeOfAccount());

               docProdOtherCharge.setInputAccountID(temp.getInputAccountID());
               docProdOtherCharge.setInputAccountGroupID(temp.getInputAccountGroupID());
               docProdOtherCharge.setTypeOfInputAccount(temp.getTypeOfInputAccount());

               docProdOtherCharge.setInputReturnAccountID(temp.getInputReturnAccountID());
               docProdOtherCharge.setInputReturnAccountGroupID(temp.getInputReturnAccountGroupID());
               docProdOtherCharge.setTypeOfInputReturnAccount(temp.getTypeOfInputReturnAccount());

               docProdOtherCharge.setOutputAccountID(temp.getOutputAccountID());
               docProdOtherCharge.setOutputAccountGroupID(temp.getOutputAccountGroupID());
               docProdOtherCharge.setTypeOfOutputAccount(temp.getTypeOfOutputAccount());

               docProdOtherCharge.setOutputReturnAccountID(temp.getOutputReturnAccountID());
               docProdOtherCharge.setOutputReturnAccountGroupID(temp.getOutputReturnAccountGroupID());
               docProdOtherCharge.setTypeOfOutputReturnAccount(temp.getTypeOfOutputReturnAccount());

               docProdOtherCharge.setPayableAccountID(temp.getPayableAccountID());
               docProdOtherCharge.setPayableAccountGroupID(temp.getPayableAccountGroupID());
               docProdOtherCharge.setTypeOfPayableAccount(temp.getTypeOfPayableAccount());

               docProdOtherCharge.setCreditAccountID(temp.getCreditAccountID());
               docProdOtherCharge.setCreditAccountGroupID(temp.getCreditAccountGroupID());
               docProdOtherCharge.setTypeOfCreditAccount(temp.getTypeOfCreditAccount());
               docProdOtherCharge.setProdOtherChargePerc(temp.getProdOtherChargePerc());
               docProdOtherChargesList.add(docProdOtherCharge);

           }
           // Replaces, rather than adds to, any earlier charge records of the line.
           productDocs.setDocProdOtherCharges(docProdOtherChargesList);
       }

        return  docses;
    }

    // discType 1: percentage bill discount, 0: amount bill discount spread over the net total,
    // otherwise only the scheme discount is applied
    public ArrayList<ProductDocs> calculateBillPercentDisc(DBHelper localHelper, List<ProductDocs> selectedProducts, double enteredBillDisc, String countryBranchID,int discType, ArrayList<ProductDocDetails> productDocDetails) throws Exception {

        // Applies a bill discount to every line, starting from MRP times quantity rather than the
        // stored line value. Calling it again with the same inputs therefore gives the same
        // figures instead of compounding. The scheme percentage of a line, when it has one, is
        // applied in every discount type. Lines are changed in place and returned in a new list.
        ArrayList<ProductDocs> docses = new ArrayList<>(selectedProducts);
        // Base for the amount-type share: each line's MRP times quantity after its scheme
        // percentage, so 200 at 10 percent counts as 180.
        double totNetAmt = getTotNetAmt(selectedProducts,productDocDetails);
        String prev_otherGUID = "";
        for(ProductDocs productDocs:docses) {

           // An exception from the lookup stops the loop and leaves earlier lines already updated.
           ArrayList<OtherCharge> otherCharge = localHelper.getOtherCharge(productDocs.getProdID(), countryBranchID);
            ArrayList<DocProdOtherCharges> docProdOtherChargesList = new ArrayList<>();

            double totGstAmt = 0;
            totGstAmt = getGSTAmount(otherCharge);
            double amount = 0;
            double rate = 0;
            double billDiscount = 0;
            double discount = 0;
            double docValue = 0;
            double otherChargeAmount = 0;
            // The MRP is kept to two decimals before use and is written back the same way below.
            double mrp = Library.get2DecimalValue(productDocs.getProdMRP());
            double mrpValueAmt = ( Library.getDecimalPlaceValueToDouble(productDocs.getProdContactQty()) * mrp );
            double schemeAmount = 0;
            double schemeDiscPerc=0;
            // Takes the percentage of the last matching detail row that has a scheme code. A
            // non-numeric or null percentage there makes parseDouble throw. A line with no match
            // keeps 0.
            if(productDocs.isSchemeApplied()) {
                for (ProductDocDetails details : productDocDetails) {
                    if (details.getProdDocID().equals(productDocs.getProdDocID()) && !TextUtils.isEmpty(details.getSchemeCode())) {
                        schemeDiscPerc = Double.parseDouble(details.getProdDocDetailDiscPercentage());
                    }

                }
            }
            // Percentage type: the scheme and bill percentages are added and applied once to MRP
            // times quantity. Example: quantity 4 at MRP 80 gives 320, and scheme 10 plus bill 20
            // gives a discount of 96 and an amount of 224. With 12 percent tax that is 24 of tax,
            // a taxable value of 200 and a rate of (200 + 96) / 4 = 74.
            if(discType ==1){
                double billDiscPerc = enteredBillDisc;
                discount = Library.get2DecimalValue(String.valueOf((mrpValueAmt * (schemeDiscPerc+billDiscPerc) / 100)));
            }else if(discType ==0) {
                if (productDocs.isSchemeApplied()) {
                    // The scheme-reduced line amount is the weight for this line's share of the
                    // amount discount.
                    schemeAmount = mrpValueAmt - Library.get2DecimalValue(String.valueOf((mrpValueAmt * schemeDiscPerc / 100)));
                } else {
                    schemeAmount = mrpValueAmt;
                }
                double schemeAmt = schemeAmount;
                double billDiscAmt = enteredBillDisc;
                // A positive static total overrides the computed base. The shares then follow that
                // figure and need not add up to the entered amount.
                totNetAmt = RetailSaleFunctions.totNetAmt <= 0 ? totNetAmt : RetailSaleFunctions.totNetAmt;

                // Example: a line of 200 with a 10 percent scheme weighs 180. With a base of 900
                // and an entered discount of 45 its share is 9, and the scheme adds 20, giving a
                // discount of 29.
                billDiscount = Library.get2DecimalValue(String.valueOf((schemeAmt / totNetAmt) * billDiscAmt));
                discount = billDiscount;
                discount =discount + Library.get2DecimalValue(String.valueOf((mrpValueAmt * schemeDiscPerc / 100)));

            } else {
                // Any type other than 0 or 1 applies only the scheme discount, and the stores
                // below record it as an amount, not a percentage.
                discount = Library.get2DecimalValue(String.valueOf((mrpValueAmt * schemeDiscPerc / 100)));
            }
            // From here every type uses the same tax and rate arithmetic as calculateBillDisc,
            // with MRP times quantity in place of the stored value.
            amount = mrpValueAmt - discount;
            otherChargeAmount = amount / (100 + totGstAmt) * totGstAmt;
            otherChargeAmount = Library.get2DecimalValue(String.valueOf(otherChargeAmount));
            docValue = amount - otherChargeAmount;
            rate = (docValue + discount) / Library.getDecimalPlaceValueToDouble(productDocs.getProdContactQty());
            // Only type 1 gets an effective percentage: the discount over the pre-tax gross of
            // taxable value plus discount. In the type 1 example above, 96 / 296 gives about
            // 32.43. This differs from the 30 entered because tax was taken out of the base.
            double discPerc = discType==1?Library.get2DecimalValue(String.valueOf((discount / (docValue+discount))*100)):0;


            productDocs.setProdContactRate(Library.get2DecimalValue(Double.valueOf(rate)));
            productDocs.setProdDocValue(Library.get2DecimalValue(Double.valueOf(docValue)));
            productDocs.setProdOtherChargeAmount(Library.get2DecimalValue(Double.valueOf(otherChargeAmount)));
            productDocs.setProdDocRate(Library.get2DecimalValue(Double.valueOf(rate)));
            // Types other than 1 store the discount as an amount with zero percentages. Type 1
            // stores zero amounts and keeps percentages instead.
            productDocs.setProdMRPDisc(Library.get2DecimalValue(Double.valueOf(discType!=1?discount:0)));
            productDocs.setProdDisc(Library.get2DecimalValue(Double.valueOf(discType!=1?discount:0)));
            // The MRP percentage keeps only the entered bill percentage, while the next line
            // stores the combined effective one.
            productDocs.setProdMRPDiscPercentage(Library.get2DecimalValue(Double.valueOf(discType==1?enteredBillDisc:0)));
            productDocs.setProdDiscPercentage(Library.get2DecimalValue(Double.valueOf(discPerc)));
            productDocs.setProdMRP(Library.get2DecimalValue(Double.valueOf(mrp)));
            productDocs.setProdMRPValue(Library.get2DecimalValue(Double.valueOf(amount)));
            // Same even split of tax across charges as in calculateBillDisc.
            double perOtherChargeAmt = otherChargeAmount / otherCharge.size();

            for (OtherCharge temp : otherCharge) {
                String otherGUID = Library.getGUID("63");

                // The generator can hand out the same id twice in a row; bump it to keep ids unique
                if (otherGUID.equals(prev_otherGUID)) {
                    long lOtherGUID = ValueFormatter.convertToLong(otherGUID);
                    Long otherGUID_long;
                    otherGUID_long = lOtherGUID;
                    otherGUID_long = otherGUID_long + 1;
                    otherGUID = otherGUID_long.toString();

                }
                prev_otherGUID = otherGUID;

                DocProdOtherCharges docProdOtherCharge = new DocProdOtherCharges();
                docProdOtherCharge.setDocID(productDocs.getDocID());
                docProdOtherCharge.setOtherChargeName(temp.getOtherChargeName());
                docProdOtherCharge.setOtherChargeAmount(Library.get2DecimalValue(Double.valueOf(perOtherChargeAmt)));
                docProdOtherCharge.setOtherChargePercentage(temp.getProdOtherChargePerc());
                docProdOtherCharge.setDocProdOtherChargeSeq("2");
                docProdOtherCharge.setDocProdOtherChargeID(otherGUID);
                docProdOtherCharge.setCurrencyID("6326508273881250001");
                docProdOtherCharge.setOtherChargeTypeID(temp.getOtherChargeTypeID());
                docProdOtherCharge.setProdID(productDocs.getProdID());
                docProdOtherCharge.setIsRoundOff(temp.getIsRoundOff());
                docProdOtherCharge.setOtherChargeIsAdded(temp.getOtherChargeIsAdded());
                docProdOtherCharge.setOtherChargeImmediate(temp.getOtherChargeImmediate());
                docProdOtherCharge.setOtherChargeTypeIsTax(temp.getOtherChargeTypeIsTax());
                docProdOtherCharge.setTaxTypeIndex(temp.getTaxTypeIndex());
                docProdOtherCharge.setIsService(temp.getIsService());
                docProdOtherCharge.setAccountID(temp.getAccountID());
                docProdOtherCharge.setAccountGroupID(temp.getAccountGroupID());
                docProdOtherCharge.setTypeOfAccount(temp.getTypeOfAccount());

                docProdOtherCharge.setInputAccountID(temp.getInputAccountID());
                docProdOtherCharge.setInputAccountGroupID(temp.getInputAccountGroupID());
                docProdOtherCharge.setTypeOfInputAccount(temp.getTypeOfInputAccount());

                docProdOtherCharge.setInputReturnAccountID(temp.getInputReturnAccountID());
                docProdOtherCharge.setInputReturnAccountGroupID(temp.getInputReturnAccountGroupID());
                docProdOtherCharge.setTypeOfInputReturnAccount(temp.getTypeOfInputReturnAccount());

                docProdOtherCharge.setOutputAccountID(temp.getOutputAccountID());
                docProdOtherCharge.setOutputAccountGroupID(temp.getOutputAccountGroupID());
                docProdOtherCharge.setTypeOfOutputAccount(temp.getTypeOfOutputAccount());

                docProdOtherCharge.setOutputReturnAccountID(temp.getOutputReturnAccountID());
                docProdOtherCharge.setOutputReturnAccountGroupID(temp.getOutputReturnAccountGroupID());
                docProdOtherCharge.setTypeOfOutputReturnAccount(temp.getTypeOfOutputReturnAccount());

                docProdOtherCharge.setPayableAccountID(temp.getPayableAccountID());
                docProdOtherCharge.setPayableAccountGroupID(temp.getPayableAccountGroupID());
                docProdOtherCharge.setTypeOfPayableAccount(temp.getTypeOfPayableAccount());

                docProdOtherCharge.setCreditAccountID(temp.getCreditAccountID());
                docProdOtherCharge.setCreditAccountGroupID(temp.getCreditAccountGroupID());
                docProdOtherCharge.setTypeOfCreditAccount(temp.getTypeOfCreditAccount());
                docProdOtherCharge.setProdOtherChargePerc(temp.getProdOtherChargePerc());
                docProdOtherChargesList.add(docProdOtherCharge);

            }

            // Replaces any earlier charge records, so repeating the call leaves one set per line.
            productDocs.setDocProdOtherCharges(docProdOtherChargesList);
        }
        return  docses;
    }

    /**
     * Sums MRP times quantity for each line after its scheme percentage, using the same last-match
     * lookup as calculateBillPercentDisc. Unlike that method it does not round the scheme
     * reduction, so with fractional amounts its total can differ slightly from the sum of the line
     * weights. An empty list gives 0.
     */
    private double getTotNetAmt(List<ProductDocs> selectedProducts,  List<ProductDocDetails> productDocDetails) {
        double totNetAmt = 0;
        for (ProductDocs docs : selectedProducts) {
            double schemeDiscPerc = 0;
            if (docs.isSchemeApplied()) {

                for (ProductDocDetails details : productDocDetails) {
                    if (details.getProdDocID().equals(docs.getProdDocID()) && !TextUtils.isEmpty(details.getSchemeCode())) {
                        schemeDiscPerc = Double.parseDouble(details.getProdDocDetailDiscPercentage());
                    }
                }
            }
            double mrp =ValueFormatter.convertToDouble(docs.getProdMRP());
            double qty =ValueFormatter.convertToDouble(docs.getProdContactQty());
            // Example: MRP 50, quantity 4 and scheme 10 add 50 * 4 * 0.9 = 180.
            totNetAmt += mrp * qty * ((100d - schemeDiscPerc) / 100d);
        }
        return totNetAmt;
    }

}
