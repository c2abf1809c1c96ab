/*
 * The replacement ERP server's product catalogue endpoints (part of the stand-in for the company's
 * ERP web API in stubs/server): the catalogue of a product type in pages of 20, a product's images
 * with its dimensions, colours, sizes, fits and price lists, the catalogue search by name or id,
 * the image attributes (and new images) sent by the image mapping screen, and the picture search
 * by those attributes. Products are the store's Products rows; their images are ProductImages
 * rows, handed out as data: URLs of the image each row keeps in ProdImageBase64.
 */
package com.albevel.expandsales.stubserver;

import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

class CatalogueEndpoints {

    private static final int PAGE = 20;

    private final ErpServer server;
    private final Store store;
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000 + 700);

    CatalogueEndpoints(ErpServer server) {
        this.server = server;
        this.store = server.store();
    }

    void addTo(Map<String, ErpServer.Endpoint> endpoints) {
        endpoints.put("RequestForProductCatalogue", this::catalogue);
        endpoints.put("RequestForProductImage", this::productImages);
        endpoints.put("RequestSearchProdForCatalogue", this::search);
        endpoints.put("RequestAddProductImagesAttributes", this::addImageAttributes);
        endpoints.put("RequestForImageSearch", this::imageSearch);
    }

    // One page (Offset, 20 rows) of the channel's products of ProdTypeIndex, each with its
    // default image.
    private Map<String, Object> catalogue(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "ProductImages", Collections.emptyList());
        }
        String type = ErpServer.value(h, "ProdTypeIndex");
        List<Map<String, Object>> products = server.mpRows("Products", user,
                p -> ErpServer.matches(p, "Channelid", ErpServer.value(h, "ChannelId"))
                        && type.equals(Store.str(p, "ProdTypeIndex")));
        int offset;
        try {
            offset = Integer.parseInt(ErpServer.value(h, "Offset").trim());
        } catch (NumberFormatException e) {
            offset = 0;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = offset; i < products.size() && i < offset + PAGE; i++) {
            List<Map<String, Object>> images = images(Store.str(products.get(i), "ProdID"));
            rows.add(imageRow(products.get(i), images.isEmpty() ? null : images.get(0)));
        }
        // The app reads an empty page with 200 as the end of the catalogue.
        return ErpServer.rowsReply("200", rows.isEmpty() ? "No records found." : "Records found.", "ProductImages", rows);
    }

    // The product's images (default first), or one row without an image; with GetInfo 1 also its
    // dimensions, colours, sizes, fits and price lists.
    private Map<String, Object> productImages(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "ProductImages", Collections.emptyList());
        }
        String prodId = ErpServer.value(h, "ProdID");
        List<Map<String, Object>> products = server.mpRows("Products", user,
                p -> !prodId.isEmpty() && prodId.equals(Store.str(p, "ProdID")));
        if (products.isEmpty()) {
            return ErpServer.rowsReply("204", "No records found.", "ProductImages", Collections.emptyList());
        }
        Map<String, Object> product = products.get(0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> image : images(prodId)) {
            rows.add(imageRow(product, image));
        }
        if (rows.isEmpty()) {
            rows.add(imageRow(product, null));
        }
        Map<String, Object> reply = ErpServer.rowsReply("200", "Records found.", "ProductImages", rows);
        boolean info = "1".equals(ErpServer.value(h, "GetInfo"));
        reply.put("ProductDimension", info ? related("ProductDimensions", prodId, null, null) : new ArrayList<>());
        reply.put("ProductColor", info ? related("ProductColorRel", prodId, "ProductColor", "ProdColorID") : new ArrayList<>());
        reply.put("ProductSize", info ? related("ProductSizeRel", prodId, "ProductSize", "ProdSizeID") : new ArrayList<>());
        reply.put("ProductFit", info ? related("ProductFitRel", prodId, "ProductFit", "ProdFitID") : new ArrayList<>());
        reply.put("PriceList", info ? priceLists(h, prodId) : new ArrayList<>());
        return reply;
    }

    // Products of the channel whose name or number contains ProdName, or the one of ProdID.
    private Map<String, Object> search(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "DocProducts", Collections.emptyList());
        }
        String name = ErpServer.value(h, "ProdName");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : server.mpRows("Products", user, p -> ErpServer.matches(p, "Channelid", ErpServer.value(h, "ChannelID"))
                && ErpServer.matches(p, "ProdID", ErpServer.value(h, "ProdID"))
                && (ErpServer.containsText(p, "ProdName", name) || ErpServer.containsText(p, "ProdNum", name)))) {
            rows.add(ErpServer.row("ProdID", Store.str(p, "ProdID"), "ProdNum", Store.str(p, "ProdNum"),
                    "ProdName", Store.str(p, "ProdName"), "ProdDesc", Store.str(p, "ProdDesc"),
                    "UomID", Store.str(p, "UOMID"), "UomCode", Store.str(p, "UOMName"), "ProdHasItems", Store.str(p, "ProdHasItems")));
        }
        Map<String, Object> reply = ErpServer.found("DocProducts", rows);
        reply.put("ProductOtherUOM", new ArrayList<>());
        return reply;
    }

    // AddImage 1 keeps each posted image as a new image of its product; AddImage 0 sets the
    // outline and colour attributes of the product's default image. Answers 200 with the images.
    private Map<String, Object> addImageAttributes(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.rowsReply("401", "Unauthorized", "ProductImages", Collections.emptyList());
        }
        List<Map<String, Object>> posted = server.parseRows(body);
        if (posted == null || posted.isEmpty()) {
            return ErpServer.rowsReply("500", "No image attributes given.", "ProductImages", Collections.emptyList());
        }
        boolean add = "1".equals(ErpServer.value(h, "AddImage"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> mapping : posted) {
            String prodId = Store.str(mapping, "ProdID");
            List<Map<String, Object>> products = server.mpRows("Products", user, p -> prodId.equals(Store.str(p, "ProdID")));
            if (products.isEmpty()) {
                return ErpServer.rowsReply("500", "Product " + prodId + " not found.", "ProductImages", Collections.emptyList());
            }
            Map<String, Object> attributes = ErpServer.row("ProdImagePolyPoint", Store.str(mapping, "ProdImagePolyPoint"),
                    "ProdImageColorRed", Store.str(mapping, "ProdImageColorRed"),
                    "ProdImageColorGreen", Store.str(mapping, "ProdImageColorGreen"),
                    "ProdImageColorBlue", Store.str(mapping, "ProdImageColorBlue"));
            List<Map<String, Object>> images = images(prodId);
            if (add) {
                Map<String, Object> image = ErpServer.row("ProdImageID", String.valueOf(ids.incrementAndGet()), "ProdID", prodId,
                        "Archive", Store.str(mapping, "FileName"), "ProdImageDefault", images.isEmpty() ? "1" : "0",
                        "ProdImageBase64", Store.str(mapping, "ProdImageBase64").replaceAll("\\s", ""));
                image.putAll(attributes);
                store.add("ProductImages", image);
            } else if (images.isEmpty()) {
                return ErpServer.rowsReply("500", "Product " + prodId + " has no image.", "ProductImages", Collections.emptyList());
            } else {
                String imageId = Store.str(images.get(0), "ProdImageID");
                store.update("ProductImages", i -> imageId.equals(Store.str(i, "ProdImageID")), i -> i.putAll(attributes));
            }
            for (Map<String, Object> image : images(prodId)) {
                rows.add(imageRow(products.get(0), image));
            }
        }
        return ErpServer.rowsReply("200", "Product image details saved.", "ProductImages", rows);
    }

    // The channel's mapped images whose colour is within 40 of ColorRed/Green/Blue on each
    // channel (the mapping screen's tolerance), the closest first.
    private Map<String, Object> imageSearch(Headers h, String body) {
        return ErpServer.withUser(server, h, user -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<Map<String, Object>, Integer> distance = new IdentityHashMap<>();
            for (Map<String, Object> p : server.mpRows("Products", user, p -> ErpServer.matches(p, "Channelid", ErpServer.value(h, "ChannelId")))) {
                for (Map<String, Object> image : images(Store.str(p, "ProdID"))) {
                    int far = 0;
                    for (String colour : new String[]{"Red", "Green", "Blue"}) {
                        try {
                            far = Math.max(far, Math.abs(Integer.parseInt(Store.str(image, "ProdImageColor" + colour))
                                    - Integer.parseInt(ErpServer.value(h, "Color" + colour))));
                        } catch (NumberFormatException e) {
                            far = Integer.MAX_VALUE;
                        }
                    }
                    if (far <= 40) {
                        Map<String, Object> row = imageRow(p, image);
                        distance.put(row, far);
                        rows.add(row);
                    }
                }
            }
            rows.sort(Comparator.comparing(distance::get));
            return ErpServer.found("ProductImages", rows);
        });
    }

    // The product's images, the default one first.
    private List<Map<String, Object>> images(String prodId) {
        List<Map<String, Object>> images = store.find("ProductImages", i -> prodId.equals(Store.str(i, "ProdID")));
        images.sort((a, b) -> Store.str(b, "ProdImageDefault").compareTo(Store.str(a, "ProdImageDefault")));
        return images;
    }

    // A ProductImages row: the product's details with one of its images (none: no file).
    private static Map<String, Object> imageRow(Map<String, Object> product, Map<String, Object> image) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"ProdID", "ProdNum", "ProdName", "ProdDesc", "ProdTypeName", "ProdHSNCode",
                "ProdCategoryName", "ProdGroupName", "ProdFamilyName", "ProdBrandName", "ProdModel"}) {
            row.put(key, Store.str(product, key));
        }
        row.put("UomName", Store.str(product, "UOMName"));
        String base64 = image == null ? "" : Store.str(image, "ProdImageBase64");
        row.put("ProdImageID", image == null ? "" : Store.str(image, "ProdImageID"));
        row.put("Archive", image == null ? "" : Store.str(image, "Archive"));
        row.put("ProdImageName", image == null ? "" : Store.str(image, "Archive"));
        row.put("ProdImageDefault", image == null ? 0 : Integer.parseInt("0" + Store.str(image, "ProdImageDefault")));
        row.put("FileURL", base64.isEmpty() ? "" : "data:image/" + (Store.str(image, "Archive").toLowerCase().endsWith(".png")
                ? "png" : "jpeg") + ";base64," + base64);
        return row;
    }

    // The product's rows of a relation table, each with the fields of its master row (colour,
    // size or fit) when one is named.
    private List<Map<String, Object>> related(String table, String prodId, String master, String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> rel : store.find(table, r -> prodId.equals(Store.str(r, "ProdID")))) {
            if (master != null) {
                List<Map<String, Object>> found = store.find(master, m -> Store.str(rel, key).equals(Store.str(m, key)));
                if (!found.isEmpty()) {
                    Map<String, Object> row = new LinkedHashMap<>(found.get(0));
                    row.putAll(rel);
                    rows.add(row);
                    continue;
                }
            }
            rows.add(rel);
        }
        return rows;
    }

    // The product's prices in the channel, each named by its price-list type.
    private List<Map<String, Object>> priceLists(Headers h, String prodId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> price : store.find("PriceList", p -> prodId.equals(Store.str(p, "ProdID"))
                && ErpServer.matches(p, "ChannelID", ErpServer.value(h, "ChannelId")))) {
            List<Map<String, Object>> types = store.find("PriceListTypes",
                    t -> Store.str(price, "PriceListTypeIndex").equals(Store.str(t, "PriceListTypeIndex")));
            price.put("PLTypeName", types.isEmpty() ? "" : Store.str(types.get(0), "PLTypeName"));
            rows.add(price);
        }
        return rows;
    }
}
