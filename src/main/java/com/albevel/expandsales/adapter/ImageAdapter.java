package com.albevel.expandsales.adapter;

/**
 * The image adapter ProductImageMapping keeps a field of; nothing in the app builds one.
 */
public class ImageAdapter {
}
