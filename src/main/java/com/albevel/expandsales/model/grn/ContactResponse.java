package com.albevel.expandsales.model.grn;

import com.albevel.expandsales.model.response.CommonResponse;

public class ContactResponse extends CommonResponse {
}
