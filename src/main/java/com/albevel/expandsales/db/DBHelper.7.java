package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.LeadsProductDocs;
import com.albevel.expandsales.model.lead.DocumentFiles;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite access for contacts and document leads. Each write method runs in one transaction, so a
 * lead never lands without its product and file rows. The channelId and userName fields are
 * stamped on every new DocLeads row.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Written into DocLeads.ChannelID on insert, not taken from the DocLead object.
     */
    private String channelId;
    private String userName;

    public ArrayList<Contact> getAllContact(String status, String docID) throws Exception {
        // Selects contacts not yet synced; a NULL IsSynced counts as 0. Column order is fixed: the
        // loop below reads by index 0 to 34, so adding or moving a column shifts every later
        // setter.
        String query = "SELECT ContactId, ContactNumber, ContactName, ContactCompanyName, Mobile, ifnull(Phone1,''), ifnull(Phone2,''), EmailID, ifnull(PAN,''), StateID, DOB, Anniversary, ContactAddress, ChannelID,ifnull(PIN,''), ifnull(GSTN,''), ContactCategoryID, PhoneTelName,CountryID,CurrencyID,ContCompTypeID,ContStatusID,ContBusRelRelatedToContactID,TurnOver,CompanySize,Website,Locations,Emails,ContactNames,Designation1,Emails2,ContactNames2,Designation2,Desg,ReferredBy FROM Contacts WHERE IFNULL(IsSynced,'0')=0;";
        String[] args = null;
        if (!TextUtils.isEmpty(docID)) {
            // With a docID, only unsynced contacts tied to that lead are returned. ContactID,
            // ContactName, ChannelID and IsSynced also exist on DocLeads, so those columns are
            // qualified with Contacts to keep the join unambiguous and keep reading the contact's
            // values.
            query = "SELECT Contacts.ContactId, ContactNumber, Contacts.ContactName, ContactCompanyName, Mobile, ifnull(Phone1,''), ifnull(Phone2,''), EmailID, ifnull(PAN,''), StateID, DOB, Anniversary, ContactAddress, Contacts.ChannelID,ifnull(PIN,''), ifnull(GSTN,''), ContactCategoryID, PhoneTelName,CountryID,CurrencyID,ContCompTypeID,ContStatusID,ContBusRelRelatedToContactID,TurnOver,CompanySize,Website,Locations,Emails,ContactNames,Designation1,Emails2,ContactNames2,Designation2,Desg,ReferredBy FROM Contacts INNER JOIN DocLeads on DocLeads.ContactID = Contacts.ContactID WHERE IFNULL(Contacts.IsSynced,'0')=0 and DocLeads.DocID = ?;";
            args = new String[]{docID};
        }
        ArrayList<Contact> contactAL = new ArrayList<>();

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(query, args, null);
            // With no rows the method returns an empty list, never null.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Contact objContact = new Contact();
                    objContact.setContactID(cursor.getString(0));
                    objContact.setContactNumber(cursor.getString(1));
                    objContact.setContactName(cursor.getString(2));
                    objContact.setContactCompanyName(cursor.getString(3));
                    objContact.setMobile(cursor.getString(4));
                    objContact.setPhone1(cursor.getString(5));
                    objContact.setPhone2(cursor.getString(6));
                    objContact.setEmailID(cursor.getString(7));
                    objContact.setPAN(cursor.getString(8));
                    objContact.setStateID(cursor.getString(9));
                    objContact.setDOB(cursor.getString(10));
                    objContact.setAnniversary(cursor.getString(11));
                    objContact.setContactAddress(cursor.getString(12));
                    objContact.setChannelID(cursor.getString(13));
                    objContact.setPIN(cursor.getString(14));
                    objContact.setGSTN(cursor.getString(15));
                    objContact.setContactCategoryID(cursor.getString(16));
                    objContact.setPhoneTelName(cursor.getString(17));
                    objContact.setCountryID(cursor.getString(18));
                    objContact.setCurrencyID(cursor.getString(19));
                    objContact.setContCompTypeID(cursor.getString(20));
                    objContact.setContStatusID(cursor.getString(21));
                    objContact.setContBusRelRelatedToContactID(cursor.getString(22));
                    objContact.setTurnover(cursor.getString(23));
                    objContact.setCompanySize(cursor.getString(24));
                    objContact.setWebsite(cursor.getString(25));
                    objContact.setAdvLocation(cursor.getString(26));
                    objContact.setMoreEmail(cursor.getString(27));
                    objContact.setMoreContactname(cursor.getString(28));
                    objContact.setMoreDegignation(cursor.getString(29));
                    objContact.setMoreEmail2(cursor.getString(30));
                    objContact.setMoreContactname2(cursor.getString(31));
                    objContact.setMoreDegignation2(cursor.getString(32));
                    objContact.setDesg(cursor.getString(33));
                    objContact.setReferedby(cursor.getString(34));
                    contactAL.add(objContact);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure, including a column index past the select list, reaches the caller
            // wrapped in a checked Exception.
            throw new Exception(e);
        }
        return contactAL;
    }

    /**
     * Inserts a lead with its products and attached images. The lead, every product row and every
     * image row commit together or not at all. Empty product or file lists count as complete, so a
     * lead with neither still commits.
     */
    public long insertDocLead(DocLead data, List<LeadsProductDocs> leadsProductDocs, List<DocumentFiles> attachedFiles, String isSync) throws Exception {
        long result = 0;
        String id = data.getDocID();
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put("DocID", data.getDocID());
            initialValues.put("DocNum", data.getDocNum());
            initialValues.put("DocOpenDate", data.getDocOpenDate());
            initialValues.put("DocDueDate", data.getDocDueDate());
            initialValues.put("DocAmount", data.getDocAmount());
            initialValues.put("DocDesc", data.getDocDesc());
            initialValues.put("DocNotes", data.getDocNotes());
            initialValues.put("DocPriority", data.getDocPriority());
            initialValues.put("DealName", data.getDealName());
            initialValues.put("FollowUpRemarks", data.getFollowUpRemarks());
            initialValues.put("DocStatusID", data.getDocStatusID());
            initialValues.put("DocSourceID", data.getDocSourceID());
            initialValues.put("StageID", data.getStageID());
            initialValues.put("ContactName", data.getContactName());
            initialValues.put("ContactID", data.getContactID());
            // ChannelID and UserName come from this helper's fields, so the caller cannot override
            // them per lead.
            initialValues.put("ChannelID", channelId);
            initialValues.put("UserName", userName);
            initialValues.put("DocTypeIndex", data.getDocTypeIndex());
            initialValues.put("IsSynced", isSync);

            // Started after the values are built but before any insert, so the endTransaction in
            // finally undoes every row written below.
            db.beginTransaction();
            // insertOrThrow raises on a constraint failure, such as a duplicate key, and the catch
            // below then rolls back the whole lead.
            result = db.insertOrThrow("DocLeads", null, initialValues);

            if (result > 0) {
                long prodDocsResult = 0;
                for (LeadsProductDocs leadProd : leadsProductDocs) {
                    ContentValues initialValuesPRODOCS = new ContentValues();
                    // Child rows use the lead's own DocID so they join back to the row just
                    // inserted.
                    initialValuesPRODOCS.put("DocID", id);
                    initialValuesPRODOCS.put("ProdID", leadProd.getProdID());
                    initialValuesPRODOCS.put("ProdDesc", leadProd.getProdDesc());
                    // Numbers are stored as their string form, e.g. a rate of 12.5 becomes "12.5".
                    initialValuesPRODOCS.put("ProdContactRate", "" + leadProd.getRate());
                    initialValuesPRODOCS.put("ProdContactQty", "" + leadProd.getQty());
                    initialValuesPRODOCS.put("ProdDiscPercentage", "" + leadProd.getDiscount());
                    initialValuesPRODOCS.put("ProdDocValue", "" + leadProd.getProdDocValue());
                    initialValuesPRODOCS.put("UOMID", leadProd.getUomId());
                    long prodDocResult = db.insertOrThrow("DocProducts", null, initialValuesPRODOCS);
                    if (prodDocResult > 0) {
                        prodDocsResult++;
                    }
                }
                // Commit only when every product was written. For 3 products the count must reach
                // 3, otherwise nothing is kept.
                if (prodDocsResult == leadsProductDocs.size()) {
                    long docImgResult = 0;
                    for (DocumentFiles iv : attachedFiles) {
                        ContentValues initialValuesDocImg = new ContentValues();
                        initialValuesDocImg.put("DocumentFileID", iv.getDocumentFileID());
                        initialValuesDocImg.put("DocID", id);
                        initialValuesDocImg.put("ImageName", iv.getImageName());
                        initialValuesDocImg.put("IMageString", iv.getImageString());
                        long prodDocImgResult = db.insertOrThrow("DocLeadImages", null, initialValuesDocImg);
                        if (prodDocImgResult > 0) {
                            docImgResult++;
                        }
                    }
                    if (docImgResult == attachedFiles.size()) {
                        // Only this call makes endTransaction commit; every other path through the
                        // method rolls back.
                        db.setTransactionSuccessful();
                    }
                }
            }
        } catch (Exception exception) {
            Log.i("DBHelper", exception.toString());
            // Only the message of the original exception is passed on.
            throw new Exception(exception.toString());
        } finally {
            db.endTransaction();
        }
        db.close();
        return result;
    }

    /**
     * Same as insertDocLead, but also stores owner and creator fields and the free-text files. All
     * four groups commit together.
     */
    public long insertDocLeadNew(DocLead data, List<LeadsProductDocs> leadsProductDocs, List<DocumentFiles> attachedFiles, List<DocumentFiles> freeTextFiles, String isSync) throws Exception {
        long result = 0;
        String id = data.getDocID();
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put("DocID", data.getDocID());
            initialValues.put("DocNum", data.getDocNum());
            initialValues.put("DocOpenDate", data.getDocOpenDate());
            initialValues.put("DocDueDate", data.getDocDueDate());
            initialValues.put("DocAmount", data.getDocAmount());
            initialValues.put("DocDesc", data.getDocDesc());
            initialValues.put("DocNotes", data.getDocNotes());
            initialValues.put("DocPriority", data.getDocPriority());
            initialValues.put("DealName", data.getDealName());
            initialValues.put("FollowUpRemarks", data.getFollowUpRemarks());
            initialValues.put("DocStatusID", data.getDocStatusID());
            initialValues.put("DocSourceID", data.getDocSourceID());
            initialValues.put("StageID", data.getStageID());
            initialValues.put("ContactName", data.getContactName());
            initialValues.put("ContactID", data.getContactID());
            initialValues.put("ChannelID", channelId);
            initialValues.put("UserName", userName);
            initialValues.put("DocTypeIndex", data.getDocTypeIndex());
            initialValues.put("DocUserField8", data.getDocUserField8());
            initialValues.put("DocUserField7", data.getDocUserField7());
            initialValues.put("OwnerUserID", data.getOwnerUserID());
            initialValues.put("OwnerUserName", data.getOwnerUserName());
            initialValues.put("DocCreatedByUserName", data.getDocCreatedByUserName());
            initialValues.put("IsSynced", isSync);

            db.beginTransaction();
            result = db.insertOrThrow("DocLeads", null, initialValues);

            if (result > 0) {
                long prodDocsResult = 0;
                for (LeadsProductDocs leadProd : leadsProductDocs) {
                    ContentValues initialValuesPRODOCS = new ContentValues();
                    initialValuesPRODOCS.put("DocID", id);
                    initialValuesPRODOCS.put("ProdID", leadProd.getProdID());
                    initialValuesPRODOCS.put("ProdDesc", leadProd.getProdDesc());
                    initialValuesPRODOCS.put("ProdContactRate", "" + leadProd.getRate());
                    initialValuesPRODOCS.put("ProdContactQty", "" + leadProd.getQty());
                    initialValuesPRODOCS.put("ProdDiscPercentage", "" + leadProd.getDiscount());
                    initialValuesPRODOCS.put("ProdDocValue", "" + leadProd.getProdDocValue());
                    initialValuesPRODOCS.put("UOMID", leadProd.getUomId());
                    long prodDocResult = db.insertOrThrow("DocProducts", null, initialValuesPRODOCS);
                    if (prodDocResult > 0) {
                        prodDocsResult++;
                    }
                }
                if (prodDocsResult == leadsProductDocs.size()) {
                    long docImgResult = 0;
                    for (DocumentFiles iv : attachedFiles) {
                        ContentValues initialValuesDocImg = new ContentValues();
                        initialValuesDocImg.put("DocumentFileID", iv.getDocumentFileID());
                        initialValuesDocImg.put("DocID", id);
                        initialValuesDocImg.put("ImageName", iv.getImageName());
                        initialValuesDocImg.put("IMageString", iv.getImageString());
                        long prodDocImgResult = db.insertOrThrow("DocLeadImages", null, initialValuesDocImg);
                        if (prodDocImgResult > 0) {
                            docImgResult++;
                        }
                    }
                    if (docImgResult == attachedFiles.size()) {
                        long docImgResultF = 0;
                        // Free-text files go into the same DocLeadImages table as images, filling
                        // FreeTextFile and FileComments instead of ImageName and IMageString.
                        for (DocumentFiles iv : freeTextFiles) {
                            ContentValues initialValuesDocImg = new ContentValues();
                            initialValuesDocImg.put("DocumentFileID", iv.getDocumentFileID());
                            initialValuesDocImg.put("DocID", id);
                            initialValuesDocImg.put("FreeTextFile", iv.getFreeTextFile());
                            initialValuesDocImg.put("FileComments", iv.getFileComments());
                            long prodDocImgResult = db.insertOrThrow("DocLeadImages", null, initialValuesDocImg);
                            if (prodDocImgResult > 0) {
                                docImgResultF++;
                            }
                        }
                        // Commit needs all three child lists fully written: products, then images,
                        // then free-text files.
                        if (docImgResultF == freeTextFiles.size()) {
                            db.setTransactionSuccessful();
                        }
                    }
                }
            }
        } catch (Exception exception) {
            Log.i("DBHelper", exception.toString());
            throw new Exception(exception.toString());
        } finally {
            db.endTransaction();
        }
        db.close();
        return result;
    }

    // Returns 1 only when the lead, its products and its files were all written; otherwise 0.
    public long updateDocLead(String docID, DocLead data, List<LeadsProductDocs> leadsProductDocs, List<DocumentFiles> attachedFiles, String isSync) throws Exception {
        // Set only after the commit is marked, so callers can tell a full write from a rollback.
        long result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Opened before the update so the deletes and re-inserts below are undone together if
            // any step fails.
            db.beginTransaction();
            ContentValues initialValues = new ContentValues();
            // DocNum, DocOpenDate, ChannelID and UserName are not in this set, so the update
            // leaves them as they are.
            initialValues.put("DocDueDate", data.getDocDueDate());
            initialValues.put("DocAmount", data.getDocAmount());
            initialValues.put("DocDesc", data.getDocDesc());
            initialValues.put("DocNotes", data.getDocNotes());
            initialValues.put("DocPriority", data.getDocPriority());
            initialValues.put("DealName", data.getDealName());
            initialValues.put("FollowUpRemarks", data.getFollowUpRemarks());
            initialValues.put("DocStatusID", data.getDocStatusID());
            initialValues.put("DocSourceID", data.getDocSourceID());
            initialValues.put("StageID", data.getStageID());
            initialValues.put("ContactName", data.getContactName());
            initialValues.put("ContactID", data.getContactID());
            initialValues.put("DocAmount", data.getDocAmount());
            initialValues.put("IsSynced", isSync);

            // CONFLICT_ROLLBACK makes a constraint conflict on this update roll back the enclosing
            // transaction.
            long updated = db.updateWithOnConflict("DocLeads", initialValues, "DocID=?",
                    new String[]{docID}, SQLiteDatabase.CONFLICT_ROLLBACK);

            // No row with this docID means nothing is touched and 0 is returned.
            if (updated > 0) {
                // Products are replaced, not merged: the old rows are removed and the given list
                // is written back. An empty list leaves the lead with no products.
                db.delete("DocProducts", "DocID=?", new String[]{docID});
                long prodDocsResult = 0;
                for (LeadsProductDocs leadProd : leadsProductDocs) {
                    ContentValues initialValuesPRODOCS = new ContentValues();
                    initialValuesPRODOCS.put("DocID", docID);
                    initialValuesPRODOCS.put("ProdID", leadProd.getProdID());
                    initialValuesPRODOCS.put("ProdDesc", leadProd.getProdDesc());
                    initialValuesPRODOCS.put("ProdContactRate", "" + leadProd.getRate());
                    initialValuesPRODOCS.put("ProdContactQty", "" + leadProd.getQty());
                    initialValuesPRODOCS.put("ProdDiscPercentage", "" + leadProd.getDiscount());
                    initialValuesPRODOCS.put("ProdDocValue", "" + leadProd.getProdDocValue());
                    // Unlike the insert methods, UOMID is stored as a string here.
                    initialValuesPRODOCS.put("UOMID", "" + leadProd.getUomId());

                    long prodDocResult = db.insertOrThrow("DocProducts", null, initialValuesPRODOCS);

                    if (prodDocResult > 0) {
                        prodDocsResult++;
                    }
                }
                if (prodDocsResult == leadsProductDocs.size()) {
                    // Runs only after all products were re-inserted, so images are never cleared
                    // while products failed. Both image and free-text rows are replaced from
                    // attachedFiles.
                    db.delete("DocLeadImages", "DocID=?", new String[]{docID});
                    long docImgResult = 0;
                    for (DocumentFiles iv : attachedFiles) {
                        ContentValues initialValuesDocImg = new ContentValues();
                        initialValuesDocImg.put("DocumentFileID", iv.getDocumentFileID());
                        initialValuesDocImg.put("DocID", iv.getDocID());
                        initialValuesDocImg.put("ImageName", iv.getImageName());
                        initialValuesDocImg.put("IMageString", iv.getImageString());
                        // A single row may hold image and free-text columns together, unlike
                        // insertDocLeadNew, which writes them as separate rows.
                        initialValuesDocImg.put("FreeTextFile", iv.getFreeTextFile());
                        initialValuesDocImg.put("FileComments", iv.getFileComments());

                        long prodDocImgResult = db.insertOrThrow("DocLeadImages", null, initialValuesDocImg);
                        if (prodDocImgResult > 0) {
                            docImgResult++;
                        }
                    }
                    if (docImgResult == attachedFiles.size()) {
                        db.setTransactionSuccessful();
                        result = 1;
                    }
                }
            }
        } catch (Exception exception) {
            Log.i("DBHelper", exception.toString());
            throw new Exception(exception.toString());
        } finally {
            db.endTransaction();
        }
        db.close();
        return result;
    }

}
