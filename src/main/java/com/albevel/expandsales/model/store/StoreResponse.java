package com.albevel.expandsales.model.store;

import com.albevel.expandsales.model.response.CommonResponse;

public class StoreResponse extends CommonResponse {
}
