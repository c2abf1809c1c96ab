package com.albevel.expandsales.model.item;

import com.albevel.expandsales.model.response.CommonResponse;

public class ItemResponse extends CommonResponse {
}
