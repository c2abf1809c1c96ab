package com.albevel.expandsales.home;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.erpconfig.ErpConfig;
import com.albevel.expandsales.model.erpconfig.ErpConfigResponse;
import com.albevel.expandsales.model.glossary.Glossary;
import com.albevel.expandsales.model.glossary.GlossaryResponse;
import com.albevel.expandsales.model.product.productbrands.ProductBrands;
import com.albevel.expandsales.model.product.productbrands.ProductBrandsResponse;
import com.albevel.expandsales.model.product.productdetailconfig.ProductDetailConfig;
import com.albevel.expandsales.model.product.productdetailconfig.ProductDetailConfigResponse;
import com.albevel.expandsales.model.product.size.ProductSize;
import com.albevel.expandsales.model.product.size.ProductSizeResponse;
import com.albevel.expandsales.model.product.stores.Stores;
import com.albevel.expandsales.model.product.stores.StoresResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.users.Users;
import com.albevel.expandsales.model.users.UsersResponse;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the sync routines that refresh local master tables from the server. Each one sends the
 * stored user's credentials, replaces one table with the server's list and reports the outcome
 * through the given RetrofitListener.
 */
public class SettingsActivity extends AppCompatActivity {
	private String mApiUrl;
	private String channelID = "";
	private DBHelper dbHelper = null;
	private User user = null;

	/**
	 * Refreshes the product size table. The other methods in this class follow the same pattern,
	 * differing only in the endpoint, the table and the prefix on failure messages.
	 */
	private  void getProductSize(final RetrofitListener responseListener) {
		GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);

		// user starts out null and must be set before any of these methods runs. Otherwise this
		// line throws to the caller instead of reaching the listener.
		Call<ProductSizeResponse> call = service.getProductSize(user.getUserName(), user.getPassword(), user.getMpId());
		call.enqueue(new Callback<ProductSizeResponse>() {
			@Override
			public void onResponse(@NonNull Call<ProductSizeResponse> call, @NonNull Response<ProductSizeResponse> response) {
				try {
					ProductSizeResponse body = response.body();
					// Retrofit leaves body() null for non-2xx HTTP replies. Those, and replies
					// with no status entries, all fail with the no_response message.
					if (body != null && body.getResponses() != null && body.getResponses().size() > 0) {
						List<RESPONSE> responses = body.getResponses();
						// Only the first status entry decides the outcome; any further entries are
						// ignored.
						RESPONSE rsp = responses.get(0);
						// A null response code makes the String switch throw NullPointerException.
						// The catch below turns that into onFailure.
						switch (rsp.getResponseCode()) {
							case "200":
								long result = 0;
								List<ProductSize> productSizeList = body.getProductSizeList();
								// Old rows are cleared before inserting, so the table ends up
								// holding only this reply's rows. An exception partway through the
								// loop leaves only the rows inserted before it.
								dbHelper.deleteProductSize();
								// A null list throws here and is reported through onFailure after
								// the table has already been cleared.
								for (ProductSize ps : productSizeList) {
									if (dbHelper.addProductSize(ps)) {
										result++;
									}
								}
								// An empty list, or one where every insert returns false, calls
								// neither onSuccess nor onFailure. Callers waiting on the listener
								// get no answer in that case.
								if (result > 0) {
									responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								}
								break;
							// 204 means the server has no rows. The table is emptied and this
							// still counts as success.
							case "204":
								dbHelper.deleteProductSize();
								responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								break;
							// Any other code fails, using the server's message as the exception
							// text.
							default:
								throw new Exception(rsp.getResponseMessage());
						}
					} else {
						throw new Exception(getString(R.string.no_response));
					}
				} catch (Exception e) {
					Log.e("SettingsActivity", e.getMessage());
					responseListener.onFailure(new Exception("ProductColor: " + e.getMessage()));
				}
			}

			@Override
			public void onFailure(@NonNull Call<ProductSizeResponse> call, @NonNull Throwable t) {
				Log.e("SettingsActivity", t.getMessage());
				responseListener.onFailure(new Exception("ProductColor: " + t.getMessage()));
			}
		});
	}

	/**
	 * Refreshes the user master table. Handling is the same as in getProductSize, including the
	 * zero-rows-inserted case that reports nothing.
	 */
	private void getUserMaster(final RetrofitListener responseListener) {
		GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
		// Sends only the credentials and mpId, not channelID.
		Call<UsersResponse> call = service.getUserMaster(user.getUserName(), user.getPassword(), user.getMpId());
		call.enqueue(new Callback<UsersResponse>() {
			@Override
			public void onResponse(@NonNull Call<UsersResponse> call, @NonNull Response<UsersResponse> response) {
				UsersResponse body;
				try {
					body = response.body();
					if (body != null && body.getResponses() != null && body.getResponses().size() > 0) {
						List<RESPONSE> responses = body.getResponses();
						RESPONSE rsp = responses.get(0);
						switch (rsp.getResponseCode()) {
							case "200":
								long result = 0;
								List<Users> users1 = body.getUsers();
								dbHelper.deleteUserMaster();
								for (Users u : users1) {
									if (dbHelper.addUserMaster(u)) {
										result++;
									}
								}
								if (result > 0) {
									responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								}
								break;
							case "204":
								dbHelper.deleteUserMaster();
								responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								break;
							default:
								throw new Exception(rsp.getResponseMessage());
						}
					} else {
						throw new Exception(getString(R.string.no_response));
					}
				} catch (Exception e) {
					Log.e("SettingsActivity", e.getMessage());
					responseListener.onFailure(new Exception("UserMaster: " + e.getMessage()));
				}
			}

			@Override
			public void onFailure(@NonNull Call<UsersResponse> call, @NonNull Throwable t) {
				Log.e("SettingsActivity", t.getMessage());
				responseListener.onFailure(new Exception("UserMaster: " + t.getMessage()));
			}
		});
	}

	/**
	 * Refreshes the product detail config table. The request is scoped to channelID and the fixed
	 * code "73".
	 */
	private void getGRNProductDetailConfig(final RetrofitListener responseListener) {
		GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
		// channelID defaults to "" and is sent unchanged if it was never set.
		Call<ProductDetailConfigResponse> call = service.getProductDetailConfig(user.getUserName(), user.getPassword(), user.getMpId(), channelID, "73");
		call.enqueue(new Callback<ProductDetailConfigResponse>() {
			@Override
			public void onResponse(@NonNull Call<ProductDetailConfigResponse> call, @NonNull Response<ProductDetailConfigResponse> response) {
				try {
					ProductDetailConfigResponse body = response.body();
					if (body != null && body.getResponses() != null && body.getResponses().size() > 0) {
						List<RESPONSE> responses = body.getResponses();
						RESPONSE rsp = responses.get(0);
						switch (rsp.getResponseCode()) {
							case "200":
								long result = 0;
								List<ProductDetailConfig> sPcList = body.getProductDetailConfigs();
								// The whole table is cleared, not just rows for this channel or
								// code.
								dbHelper.deleteProductDetailConfig();
								for (ProductDetailConfig spc : sPcList) {
									if (dbHelper.addProductDetailConfig(spc)) {
										result++;
									}
								}
								if (result > 0) {
									responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								}
								break;
							case "204":
								dbHelper.deleteProductDetailConfig();
								responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								break;
							default:
								throw new Exception(rsp.getResponseMessage());
						}
					} else {
						throw new Exception(getString(R.string.no_response));
					}
				} catch (Exception e) {
					Log.e("SettingsActivity", e.getMessage());
					responseListener.onFailure(new Exception("ProductDetailConfig: " + e.getMessage()));
				}
			}

			@Override
			public void onFailure(@NonNull Call<ProductDetailConfigResponse> call, @NonNull Throwable t) {
				Log.e("SettingsActivity", t.getMessage());
				responseListener.onFailure(new Exception("ProductDetailConfig: " + t.getMessage()));
			}
		});
	}

	/**
	 * Refreshes the stores table for the current channelID.
	 */
	private void getStores(final RetrofitListener responseListener) {
		GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
		Call<StoresResponse> call = service.getStores(user.getUserName(), user.getPassword(), user.getMpId(), channelID);
		call.enqueue(new Callback<StoresResponse>() {
			@Override
			public void onResponse(@NonNull Call<StoresResponse> call, @NonNull Response<StoresResponse> response) {
				try {
					StoresResponse body = response.body();
					if (body != null && body.getResponses() != null && body.getResponses().size() > 0) {
						List<RESPONSE> responses = body.getResponses();
						RESPONSE rsp = responses.get(0);
						switch (rsp.getResponseCode()) {
							case "200":
								long result = 0;
								List<Stores> users1 = body.getStoreList();
								// Clears every stored store before inserting this channel's list.
								dbHelper.deleteStores();
								for (Stores u : users1) {
									if (dbHelper.addStore(u)) {
										result++;
									}
								}
								if (result > 0) {
									responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								}
								break;
							case "204":
								dbHelper.deleteStores();
								responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								break;
							default:
								throw new Exception(rsp.getResponseMessage());
						}
					} else {
						throw new Exception(getString(R.string.no_response));
					}
				} catch (Exception e) {
					Log.e("SettingsActivity", e.getMessage());
					responseListener.onFailure(new Exception("Stores: " + e.getMessage()));
				}
			}

			@Override
			public void onFailure(@NonNull Call<StoresResponse> call, @NonNull Throwable t) {
				Log.e("SettingsActivity", t.getMessage());
				responseListener.onFailure(new Exception("Stores: " + t.getMessage()));
			}
		});
	}

	/**
	 * Refreshes the product brands table for the current channelID. An empty or fully rejected
	 * list produces no callback.
	 */
	private void getProductBrands(final RetrofitListener responseListener) {
		GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
		Call<ProductBrandsResponse> call = service.getProductBrands(user.getUserName(), user.getPassword(), user.getMpId(), channelID);
		call.enqueue(new Callback<ProductBrandsResponse>() {
			@Override
			public void onResponse(@NonNull Call<ProductBrandsResponse> call, @NonNull Response<ProductBrandsResponse> response) {
				ProductBrandsResponse body;
				try {
					body = response.body();
					if (body != null && body.getResponses() != null && body.getResponses().size() > 0) {
						List<RESPONSE> responses = body.getResponses();
						RESPONSE rsp = responses.get(0);
						switch (rsp.getResponseCode()) {
							case "200":
								long result = 0;
								List<ProductBrands> productBrands = body.getProductBrands();
								dbHelper.deleteProductBrands();
								for (ProductBrands pb : productBrands) {
									if (dbHelper.addProductBrands(pb)) {
										result++;
									}
								}
								if (result > 0) {
									responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								}
								break;
							case "204":
								dbHelper.deleteProductBrands();
								responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								break;
							default:
								throw new Exception(rsp.getResponseMessage());
						}
					} else {
						throw new Exception(getString(R.string.no_response));
					}
				} catch (Exception e) {
					Log.e("SettingsActivity", e.getMessage());
					responseListener.onFailure(new Exception("ProductBrands: " + e.getMessage()));
				}
			}

			@Override
			public void onFailure(@NonNull Call<ProductBrandsResponse> call, @NonNull Throwable t) {
				Log.e("SettingsActivity", t.getMessage());
				responseListener.onFailure(new Exception("ProductBrands: " + t.getMessage()));
			}
		});
	}

	/**
	 * Refreshes the glossary table. Failures are prefixed "GlossaryMaster:" so the listener can
	 * tell which sync failed.
	 */
	private void getGlossaryMaster(final RetrofitListener responseListener) {
		GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
		Call<GlossaryResponse> call = service.getGlossaryMaster(user.getUserName(), user.getPassword(), user.getMpId());
		call.enqueue(new Callback<GlossaryResponse>() {
			@Override
			public void onResponse(@NonNull Call<GlossaryResponse> call, @NonNull Response<GlossaryResponse> response) {
				try {
					GlossaryResponse body = response.body();
					if (body != null && body.getResponses() != null && body.getResponses().size() > 0) {
						List<RESPONSE> responses = body.getResponses();
						RESPONSE rsp = responses.get(0);
						switch (rsp.getResponseCode()) {
							case "200":
								long result = 0;
								List<Glossary> glossaryList = body.getGlossaries();
								dbHelper.deleteGlossaryMaster();
								for (Glossary g : glossaryList) {
									if (dbHelper.addGlossary(g)) {
										result++;
									}
								}
								if (result > 0) {
									responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								}
								break;
							case "204":
								dbHelper.deleteGlossaryMaster();
								responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								break;
							default:
								throw new Exception(rsp.getResponseMessage());
						}
					} else {
						throw new Exception(getString(R.string.no_response));
					}
				} catch (Exception e) {
					Log.e("SettingsActivity", e.getMessage());
					responseListener.onFailure(new Exception("GlossaryMaster: " + e.getMessage()));
				}
			}

			@Override
			public void onFailure(@NonNull Call<GlossaryResponse> call, @NonNull Throwable t) {
				Log.e("SettingsActivity", t.getMessage());
				responseListener.onFailure(new Exception("GlossaryMaster: " + t.getMessage()));
			}
		});
	}

	/**
	 * Refreshes the ERP config table for the keys passed as the comma-separated string "25,42".
	 */
	private void getErpConfigMaster(final RetrofitListener responseListener) {
		GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
		Call<ErpConfigResponse> call = service.getErpConfigMaster(user.getUserName(), user.getPassword(), user.getMpId(), "25,42");
		call.enqueue(new Callback<ErpConfigResponse>() {
			@Override
			public void onResponse(@NonNull Call<ErpConfigResponse> call, @NonNull Response<ErpConfigResponse> response) {
				try {
					ErpConfigResponse body = response.body();
					if (body != null && body.getResponses() != null && body.getResponses().size() > 0) {
						List<RESPONSE> responses = body.getResponses();
						RESPONSE rsp = responses.get(0);
						switch (rsp.getResponseCode()) {
							case "200":
								long result = 0;
								List<ErpConfig> erpConfigList = body.getErpConfigs();
								// Clears the whole ERP config table, so only the keys in this
								// request remain afterwards.
								dbHelper.deleteErpConfig();
								for (ErpConfig e : erpConfigList) {
									if (dbHelper.addErpConfig(e)) {
										result++;
									}
								}
								if (result > 0) {
									responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								}
								break;
							case "204":
								dbHelper.deleteErpConfig();
								responseListener.onSuccess(rsp.getResponseCode(), rsp.getResponseMessage());
								break;
							default:
								throw new Exception(rsp.getResponseMessage());
						}
					} else {
						throw new Exception(getString(R.string.no_response));
					}
				} catch (Exception e) {
					Log.e("SettingsActivity", e.getMessage());
					responseListener.onFailure(new Exception("ErpConfigMaster: " + e.getMessage()));
				}
			}

			@Override
			public void onFailure(@NonNull Call<ErpConfigResponse> call, @NonNull Throwable t) {
				Log.e("SettingsActivity", t.getMessage());
				responseListener.onFailure(new Exception("ErpConfigMaster: " + t.getMessage()));
			}
		});
	}
}
