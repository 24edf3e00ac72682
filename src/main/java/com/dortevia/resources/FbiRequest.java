/*
 * Builds the text of each request that can be opened in a new tab. Each constant keeps its request
 * element name and an ordered list of parts. getRequest wraps them in the FbiXml envelope with a
 * ticket key, writing strings as empty elements and FbiObject parts as skeleton text. expand
 * resolves that text recursively by replacing every OBJECT_ token with the named FbiObject's text,
 * and getTitle derives the tab name from the element.
 */
package com.dortevia.resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each constant is one request template: the request element as the server names it, with its
 * fields as empty elements and any FbiObject skeletons, every OBJECT_ token of those expanded.
 * BLANK is the envelope alone.
 */
public enum FbiRequest {
    /**
     * With a single argument the varargs list is empty, so BLANK has a null element and no parts.
     */
    BLANK(null),
    /**
     * LOGIN, for example, yields five empty elements, IAID through UserPassword, in this order
     * inside LoginRq.
     */
    LOGIN("LoginRq", "IAID", "IAName", "IADescription", "UserName", "UserPassword"),
    LOGOUT("LogoutRq"),
    CALCULATE_SO("CalculateSORq", FbiObject.SALES_ORDER),
    GET_CUSTOMER("CustomerGetRq", "Name"),
    LIST_CUSTOMER_NAME("CustomerNameListRq"),
    LIST_CUSTOMER("CustomerListRq"),
    CARRIER_LIST("CarrierListRq"),
    CYCLE_COUNT("CycleCountRq", "PartNum", "Quantity", "LocationID", "Tracking"),
    EXPORT("ExportRq", "Type"),
    EXPORT_LIST("ExportListRq"),
    GET_ACCOUNT_BALANCE("GetAccountBalanceRq", "Account"),
    GET_ACCOUNT_LIST("GetAccountListRq"),
    GET_PICK("GetPickRq", "PickNum"),
    GET_PO_LIST("GetPOListRq", "LocationGroup"),
    GET_RECEIPT("GetReceiptRq", "OrderNumber", "OrderType", "LocationGroupID"),
    GET_SHIP_LIST("GetShipListRq", "OrderNumber", "OrderType", "Status", "LocationGroup"),
    GET_SHIPMENT("GetShipmentRq", "ShipmentID", "ShipmentNum"),
    GET_SHIP_NOW_LIST("GetShipNowListRq"),
    GET_SO_LIST("GetSOListRq", "LocationGroup"),
    GET_TOTAL_INVENTORY("GetTotalInventoryRq", "PartNumber", "LocationGroup"),
    IMPORT("ImportRq", "Type", "Rows"),
    IMPORT_LIST("ImportListRq"),
    INVENTORY_QUANTITY("InvQtyRq", "PartNum"),
    ISSUE_SO("IssueSORq", "SONumber"),
    LIGHT_PART_LIST("LightPartListRq"),
    LOAD_SO("LoadSORq", FbiObject.SALES_ORDER),
    LOCATION_GROUP("LocationGroupRq"),
    LOCATION_LIST("LocationListRq", "LocationGroup"),
    LOCATION_QUERY("LocationQueryRq", "LocationID", "LocationName", "LocationGroup", "TagNum"),
    MAKE_PAYMENT("MakePaymentRq", FbiObject.PAYMENT),
    MOVE("MoveRq", FbiObject.LOCATION, FbiObject.PART, "Quantity", "Note", "Tracking", "DestinationLocation"),
    PART_GET("PartGetRq", "Number", "GetImage"),
    PART_COST("PartCostRq", "PartNum"),
    PART_QUERY("PartQueryRq", "LocationGroup", "PartNum"),
    PRINT_REPORT("PrintReportRq", "ModuleName", "ReportName", FbiObject.PARAMETER),
    PRODUCT_GET("ProductGetRq", "Number", "GetImage"),
    QUICK_SHIP("QuickShipRq", "SONumber", "FulfillServiceItems", "LocationGroup", "ErrorIfNotFulfilled", "ShipDate"),
    RECEIVING_LIST_RQ("ReceivingListRq", "LocationGroup"),
    SAVE_PICK("SavePickRq", FbiObject.PICK),
    SAVE_RECEIPT("SaveReceiptRq", FbiObject.RECEIPT),
    SAVE_UPC("SaveUPCRq", "PartNum", "UPC", "UpdateProducts"),
    SET_DEF_PART_LOC("SetDefPartLocRq", "PartNum", "LocationGroup", FbiObject.LOCATION),
    SAVE_TAX_RATE("SaveTaxRateRq", FbiObject.TAX_RATE),
    SHIP("ShipRq", "ShipNum", "ShipDate", "FulfillServiceItems"),
    UOM("UOMRq"),
    VENDOR_GET("VendorGetRq", "Name"),
    VENDOR_LIST("VendorListRq"),
    VENDOR_NAME_LIST("VendorNameListRq"),
    SAVE_DISCOUNT("SaveDiscountRq", FbiObject.DISCOUNT),
    PICK_QUERY("PickQueryRq", "PickNum", "PickType", "Status", "LocationGroup"),
    SAVE_SHIPMENT("SaveShipmentRq", FbiObject.SHIPPING),
    SAVE_REPORT("SaveReportRq", FbiObject.REPORT),
    GET_PART_LIST("GetPartListRq", "PartNum", "PartDesc", "PartType", "ABCCode", "Vendor", "ActiveOnly"),
    ADD_INVENTORY("AddInventoryRq", "PartNum", "Quantity", "UOMID", "Cost", "Note", "Tracking", "LocationTagNum", "TagNum"),
    ADD_MEMO("AddMemoRq", "ItemType", "PartNum", FbiObject.MEMO),
    EXECUTE_QUERY("ExecuteQueryRq", "Name", "Query"),
    PRODUCT_PRICE("ProductPriceRq", "ProductNumber", "CustomerName", "Quantity", "Date"),
    ADD_WO_ITEM("AddWorkOrderItemRq", "OrderNum", FbiObject.WORK_ORDER_ITEM),
    EMAIL_REPORT("EmailReportRq", "ReportName", FbiObject.PARAMETER, "EmailSubject", "EmailBody", "EmailTo"),
    BUILD_BOM("BuildBomRq", "BomNumber", "Quantity", "FGLocationTagNum", "RawMatLocationTagNum", "DateScheduled"),
    SAVE_IMAGE("SaveImageRq", "Type", "Number", "Image", "UpdateAssociations"),
    VOID_SO("VoidSORq", "SONumber"),
    IMPORT_HEADER("ImportHeaderRq", "Type");

    /**
     * The name is the run of capitals and underscores after OBJECT_, and it must be an FbiObject
     * constant name, since expand passes it to valueOf, which throws for any other.
     */
    private static final Pattern TOKEN = Pattern.compile("OBJECT_([A-Z_]+)");

    /**
     * The request element, or null for the bare envelope.
     */
    private final String element;

    /**
     * Field names, written as empty elements, and FbiObject skeletons, in order.
     */
    private final Object[] parts;

    FbiRequest(String element, Object... parts) {
        this.element = element;
        this.parts = parts;
    }

    /**
     * The tab title: the request element without its "Rq" ending.
     */
    public String getTitle() {
        // Each element listed here ends in "Rq", so dropping two characters turns "CustomerGetRq"
        // into "CustomerGet".
        return element == null ? "Blank" : element.substring(0, element.length() - 2);
    }

    /**
     * The whole message, its ticket carrying the given key.
     */
    public String getRequest(String key) {
        StringBuilder xml = new StringBuilder("<FbiXml>\n\t<Ticket>\n\t\t<Key>").append(key).append("</Key>\n\t</Ticket>\n\t<FbiMsgsRq>");
        // For GET_CUSTOMER the body is a newline, two tabs and the CustomerGetRq start tag, then a
        // newline, three tabs and an empty Name element, then a newline, two tabs and the end tag,
        // all inside FbiMsgsRq.
        if (element != null) {
            xml.append("\n\t\t<").append(element).append('>');
            for (Object part : parts) {
                if (part instanceof FbiObject) {
                    // Skeleton text is appended as expand returns it, with no newline or
                    // indentation added around it, unlike the field names.
                    xml.append(expand(((FbiObject) part).getObject()));
                }
                else {
                    xml.append("\n\t\t\t<").append(part).append("></").append(part).append('>');
                }
            }
            xml.append("\n\t\t</").append(element).append('>');
        }
        return xml.append("\n\t</FbiMsgsRq>\n</FbiXml>").toString();
    }

    /**
     * Replaces each OBJECT_ token with the skeleton it names, itself expanded.
     */
    static String expand(String text) {
        Matcher matcher = TOKEN.matcher(text);
        // A StringBuffer, because appendReplacement and appendTail in this form take one.
        StringBuffer expanded = new StringBuffer();
        while (matcher.find()) {
            // Each skeleton is expanded before it is inserted, so tokens nested at any depth are
            // resolved; the recursion ends at text with no token.
            String object = expand(FbiObject.valueOf(matcher.group(1)).getObject());
            // quoteReplacement keeps any dollar sign or backslash in the skeleton literal instead
            // of letting it be read as a group reference.
            matcher.appendReplacement(expanded, Matcher.quoteReplacement(object));
        }
        // appendTail adds the text after the last token, or all of it when there is none.
        matcher.appendTail(expanded);
        return expanded.toString();
    }
}
