/*
 * Holds one XML skeleton per kind of record as a constant string, read back through getObject.
 * Each constant's text opens with a newline, indents a single root element with tabs and lists its
 * child elements with empty content. Several skeletons carry bare tokens of the form OBJECT_
 * followed by another constant's name, marking where that constant's skeleton belongs, so the
 * constants form a tree of nested templates. Across every constant, each token names a constant
 * that exists, and no chain of tokens leads back to its start. Nothing in this enum fills in
 * values or replaces tokens; each constant is built once and shared by every caller.
 */
package com.dortevia.resources;

/**
 * Where a token sits decides how a skeleton nests. A token between an element's opening and
 * closing tags, as in <Addresses>OBJECT_ADDRESS</Addresses>, puts the inserted skeleton inside
 * that element. A token after a closing tag, as in <Price></Price>OBJECT_UOM, puts it alongside
 * that element as a sibling. Because each skeleton starts with a newline, an inserted one lands on
 * a line of its own. Some tokens are prefixes of others (OBJECT_UOM, OBJECT_TRACKING,
 * OBJECT_LOCATION, OBJECT_CUSTOM_LIST), so a plain substring search for the shorter one also
 * matches inside the longer one.
 */
public enum FbiObject {

    /**
     * Flat skeleton with no tokens, so it is complete as written: four empty fields under one
     * <Account> root.
     */
    ACCOUNT("\n" +
            "\t\t\t<Account>\n" +
            "\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t<AccountingID></AccountingID>\n" +
            "\t\t\t\t<AccountType></AccountType>\n" +
            "\t\t\t\t<Balance></Balance>\n" +
            "\t\t\t</Account>"),
    /**
     * Exactly one sample <ShippingItem> sits inside <ShippingItems>. OBJECT_UOM appears three
     * times: once after </QtyShipped> as a sibling, and twice as the whole content of <WeightUOM>
     * and <DisplayWeightUOM>, where an inserted skeleton would become a nested child instead.
     * <TrackingNum />, <SKU />, <UPC /> and <Tracking /> are self-closing, which in XML equals an
     * empty open/close pair; the <Tracking /> here is not the TRACKING token.
     */
    CARTON("\n" +
            "\t\t\t<Carton>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<ShipID></ShipID>\n" +
            "\t\t\t\t<CartonNum></CartonNum>\n" +
            "\t\t\t\t<TrackingNum />\n" +
            "\t\t\t\t<FreightWeight></FreightWeight>\n" +
            "\t\t\t\t<FreightAmount></FreightAmount>\n" +
            "\t\t\t\t<ShippingItems>\n" +
            "\t\t\t\t\t<ShippingItem>\n" +
            "\t\t\t\t\t\t<ShipItemID></ShipItemID>\n" +
            "\t\t\t\t\t\t<ProductNumber></ProductNumber>\n" +
            "\t\t\t\t\t\t<ProductDescription></ProductDescription>\n" +
            "\t\t\t\t\t\t<QtyShipped></QtyShipped>OBJECT_UOM\n" +
            "\t\t\t\t\t\t<Cost></Cost>\n" +
            "\t\t\t\t\t\t<SKU />\n" +
            "\t\t\t\t\t\t<UPC />\n" +
            "\t\t\t\t\t\t<OrderItemID></OrderItemID>\n" +
            "\t\t\t\t\t\t<OrderLineItem></OrderLineItem>\n" +
            "\t\t\t\t\t\t<CartonName></CartonName>\n" +
            "\t\t\t\t\t\t<CartonID></CartonID>\n" +
            "\t\t\t\t\t\t<TagNum></TagNum>\n" +
            "\t\t\t\t\t\t<Weight></Weight>\n" +
            "\t\t\t\t\t\t<WeightUOM>OBJECT_UOM</WeightUOM>\n" +
            "\t\t\t\t\t\t<DisplayWeight></DisplayWeight>\n" +
            "\t\t\t\t\t\t<DisplayWeightUOM>OBJECT_UOM</DisplayWeightUOM>\n" +
            "\t\t\t\t\t\t<Tracking />\n" +
            "\t\t\t\t\t</ShippingItem>\n" +
            "\t\t\t\t</ShippingItems>\n" +
            "\t\t\t</Carton>"),
    /**
     * Smallest wrapper in the enum, with a single empty <Name> field and no tokens.
     */
    CARRIER("\n" +
            "\t\t\t<Carrier>\n" +
            "\t\t\t\t<Name></Name>\n" +
            "\t\t\t</Carrier>"),
    /**
     * Both tokens fill an element's whole content, so an ADDRESS skeleton becomes a child of
     * <Addresses> and a CUSTOM_FIELD skeleton a child of <CustomFields>. Each inserted text starts
     * with a newline and ends at its own closing tag. The outer closing tag therefore follows
     * directly on the inserted skeleton's last line, giving for example "</Address></Addresses>".
     * VENDOR uses the same pattern.
     */
    CUSTOMER("\n" +
            "\t\t\t<Customer>\n" +
            "\t\t\t\t<CustomerID></CustomerID>\n" +
            "\t\t\t\t<AccountID></AccountID>\n" +
            "\t\t\t\t<Status></Status>\n" +
            "\t\t\t\t<DefPaymentTerms></DefPaymentTerms>\n" +
            "\t\t\t\t<DefShipTerms></DefShipTerms>\n" +
            "\t\t\t\t<TaxRate></TaxRate>\n" +
            "\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t<Number></Number>\n" +
            "\t\t\t\t<DateCreated></DateCreated>\n" +
            "\t\t\t\t<DateLastModified></DateLastModified>\n" +
            "\t\t\t\t<LastChangedUser></LastChangedUser>\n" +
            "\t\t\t\t<CreditLimit></CreditLimit>\n" +
            "\t\t\t\t<TaxExempt></TaxExempt>\n" +
            "\t\t\t\t<TaxExemptNumber></TaxExemptNumber>\n" +
            "\t\t\t\t<Note></Note>\n" +
            "\t\t\t\t<ActiveFlag></ActiveFlag>\n" +
            "\t\t\t\t<AccountingID></AccountingID>\n" +
            "\t\t\t\t<CurrencyName></CurrencyName>\n" +
            "\t\t\t\t<CurrencyRate></CurrencyRate>\n" +
            "\t\t\t\t<DefaultSalesman></DefaultSalesman>\n" +
            "\t\t\t\t<DefaultCarrier></DefaultCarrier>\n" +
            "\t\t\t\t<DefaultShipService></DefaultShipService>\n" +
            "\t\t\t\t<JobDepth></JobDepth>\n" +
            "\t\t\t\t<QuickBooksClassName></QuickBooksClassName>\n" +
            "\t\t\t\t<ParentID></ParentID>\n" +
            "\t\t\t\t<PipelineAccount></PipelineAccount>\n" +
            "\t\t\t\t<URL></URL>\n" +
            "\t\t\t\t<Addresses>OBJECT_ADDRESS</Addresses>\n" +
            "\t\t\t\t<CustomFields>OBJECT_CUSTOM_FIELD</CustomFields>\n" +
            "\t\t\t</Customer>"),
    /**
     * Pure wrapper whose only content is OBJECT_CONTACT_INFORMATION. Unlike CUSTOMER's tokens,
     * this one is followed by a newline and tabs, so </Contacts> keeps a line of its own after
     * insertion.
     */
    CONTACTS("\n" +
            "\t\t\t<Contacts>OBJECT_CONTACT_INFORMATION\n" +
            "\t\t\t</Contacts>"),
    /**
     * Leaf skeleton with no tokens, reached only through the OBJECT_CONTACT_INFORMATION token in
     * CONTACTS.
     */
    CONTACT_INFORMATION("\n" +
            "\t\t\t<ContactInformation>\n" +
            "\t\t\t\t<ContactName></ContactName>\n" +
            "\t\t\t\t<ContactID></ContactID>\n" +
            "\t\t\t\t<Type></Type>\n" +
            "\t\t\t\t<Data></Data>\n" +
            "\t\t\t\t<Default></Default>\n" +
            "\t\t\t</ContactInformation>"),
    /**
     * Flat skeleton with no tokens; both a <Percentage> and an <Amount> field are present, and
     * nothing here chooses between them.
     */
    DISCOUNT("\n" +
            "\t\t\t<Discount>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t<Description></Description>\n" +
            "\t\t\t\t<Type></Type>\n" +
            "\t\t\t\t<TypeID></TypeID>\n" +
            "\t\t\t\t<Percentage></Percentage>\n" +
            "\t\t\t\t<Amount></Amount>\n" +
            "\t\t\t\t<TaxableFlag></TaxableFlag>\n" +
            "\t\t\t</Discount>"),
    /**
     * The root and one child share the name Memo. A search for the <Memo> tag therefore matches
     * twice in this text: once for the root and once for the inner field.
     */
    MEMO("\n" +
            "\t\t\t<Memo>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<Memo></Memo>\n" +
            "\t\t\t\t<UserName></UserName>\n" +
            "\t\t\t\t<DateCreated></DateCreated>\n" +
            "\t\t\t</Memo>"),
    /**
     * Flat skeleton with no tokens, not referenced by any other constant in this enum.
     */
    ORDER_HISTORY("\n" +
            "\t\t\t<OrderHistory>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<UserName></UserName>\n" +
            "\t\t\t\t<DateCreated></DateCreated>\n" +
            "\t\t\t\t<Comment></Comment>\n" +
            "\t\t\t\t<TableID></TableID>\n" +
            "\t\t\t\t<RecordID></RecordID>\n" +
            "\t\t\t</OrderHistory>"),
    /**
     * Name and value skeleton with no tokens and no references from other constants.
     */
    PARAMETER("\n" +
            "\t\t\t<Parameter>\n" +
            "\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t<Value></Value>\n" +
            "\t\t\t</Parameter>"),
    /**
     * OBJECT_PART follows </PartID> and OBJECT_UOM follows </Price>, so both nested skeletons
     * would sit as siblings of those fields under <Product>. Tracing OBJECT_UOM: inserting UOM's
     * text places a <UOM> element on a new line after </Price>. That element still holds its own
     * OBJECT_UOM_CONVERSION token, so one pass of insertion leaves a token behind. PART's text
     * likewise holds OBJECT_CUSTOM_FIELD, which leads on to OBJECT_CUSTOM_LIST and then
     * OBJECT_CUSTOM_LIST_ITEM.
     */
    PRODUCT("\n" +
            "\t\t\t<Product>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<PartID></PartID>OBJECT_PART\n" +
            "\t\t\t\t<Num></Num>\n" +
            "\t\t\t\t<Description></Description>\n" +
            "\t\t\t\t<Details/>\n" +
            "\t\t\t\t<UPC/>\n" +
            "\t\t\t\t<SKU/>\n" +
            "\t\t\t\t<Price></Price>OBJECT_UOM\n" +
            "\t\t\t\t<DefaultSOItemType></DefaultSOItemType>\n" +
            "\t\t\t\t<DisplayType></DisplayType>\n" +
            "\t\t\t\t<URL />\n" +
            "\t\t\t\t<Weight></Weight>\n" +
            "\t\t\t\t<WeightUOMID></WeightUOMID>\n" +
            "\t\t\t\t<Width></Width>\n" +
            "\t\t\t\t<Height></Height>\n" +
            "\t\t\t\t<Len></Len>\n" +
            "\t\t\t\t<SizeUOMID></SizeUOMID>\n" +
            "\t\t\t\t<AccountingID />\n" +
            "\t\t\t\t<AccountingHash />\n" +
            "\t\t\t\t<SellableInOtherUOMFlag></SellableInOtherUOMFlag>\n" +
            "\t\t\t\t<ActiveFlag></ActiveFlag>\n" +
            "\t\t\t\t<TaxableFlag></TaxableFlag>\n" +
            "\t\t\t\t<UsePriceFlag></UsePriceFlag>\n" +
            "\t\t\t\t<KitFlag></KitFlag>\n" +
            "\t\t\t\t<ShowSOComboFlag></ShowSOComboFlag>\n" +
            "\t\t\t\t<Image></Image>\n" +
            "\t\t\t</Product>"),
    /**
     * OBJECT_CREDIT_CARD trails </MiscCreditCard> as a sibling. The CREDIT_CARD skeleton is
     * already indented with four tabs rather than three, matching the child level at which it sits
     * inside <Payment>.
     */
    PAYMENT("\n" +
            "\t\t\t<Payment>\n" +
            "\t\t\t\t<Amount></Amount>\n" +
            "\t\t\t\t<SalesOrderNumber></SalesOrderNumber>\n" +
            "\t\t\t\t<CurrencyRate></CurrencyRate>\n" +
            "\t\t\t\t<PaymentDate></PaymentDate>\n" +
            "\t\t\t\t<PaymentMethod></PaymentMethod>\n" +
            "\t\t\t\t<Reference></Reference>\n" +
            "\t\t\t\t<Confirmation></Confirmation>\n" +
            "\t\t\t\t<ExpirationDate></ExpirationDate>\n" +
            "\t\t\t\t<DepositAccountName></DepositAccountName>\n" +
            "\t\t\t\t<TransactionID></TransactionID>\n" +
            "\t\t\t\t<AuthorizationCode></AuthorizationCode>\n" +
            "\t\t\t\t<MerchantAccount></MerchantAccount>\n" +
            "\t\t\t\t<MiscCreditCard></MiscCreditCard>OBJECT_CREDIT_CARD\n" +
            "\t\t\t</Payment>"),
    /**
     * <PickOrders> carries one <PickOrder> written out in full, while the item list comes through
     * OBJECT_PICK_ITEM instead. That token sits right after <PickItems>, with the closing tag on
     * the next line, so the inserted item becomes the wrapper's only child. Expanding it pulls in
     * PICK_ITEM, which itself names PART, TAG, UOM, TRACKING and LOCATION.
     */
    PICK("\n" +
            "\t\t\t<Pick>\n" +
            "\t\t\t\t<PickID></PickID>\n" +
            "\t\t\t\t<Number></Number>\n" +
            "\t\t\t\t<Type></Type>\n" +
            "\t\t\t\t<TypeID></TypeID>\n" +
            "\t\t\t\t<Status></Status>\n" +
            "\t\t\t\t<StatusID></StatusID>\n" +
            "\t\t\t\t<Priority></Priority>\n" +
            "\t\t\t\t<PriorityID></PriorityID>\n" +
            "\t\t\t\t<LocationGroupID></LocationGroupID>\n" +
            "\t\t\t\t<DateLastModified></DateLastModified>\n" +
            "\t\t\t\t<DateScheduled></DateScheduled>\n" +
            "\t\t\t\t<DateCreated></DateCreated>\n" +
            "\t\t\t\t<DateStarted></DateStarted>\n" +
            "\t\t\t\t<DateFinished></DateFinished>\n" +
            "\t\t\t\t<UserName></UserName>\n" +
            "\t\t\t\t<PickOrders>\n" +
            "\t\t\t\t\t<PickOrder>\n" +
            "\t\t\t\t\t\t<OrderType></OrderType>\n" +
            "\t\t\t\t\t\t<OrderTypeID></OrderTypeID>\n" +
            "\t\t\t\t\t\t<OrderNum></OrderNum>\n" +
            "\t\t\t\t\t\t<OrderID></OrderID>\n" +
            "\t\t\t\t\t\t<OrderTo></OrderTo>\n" +
            "\t\t\t\t\t\t<Note />\n" +
            "\t\t\t\t\t</PickOrder>\n" +
            "\t\t\t\t</PickOrders>\n" +
            "\t\t\t\t<PickItems>OBJECT_PICK_ITEM\n" +
            "\t\t\t\t</PickItems>\n" +
            "\t\t\t</Pick>"),
    /**
     * Two lines carry a pair of tokens separated by a space, such as OBJECT_PART OBJECT_TAG after
     * </Status>. Expanding both yields a <Part> block and then a <Tag> block as consecutive
     * siblings, with the single space left between them as text. OBJECT_TAG appears twice: once as
     * a sibling after <Status> and once as the content of <DestinationTag>. The TAG skeleton, with
     * its own OBJECT_LOCATION, is therefore nested at two places.
     */
    PICK_ITEM("\n" +
            "\t\t\t<PickItem>\n" +
            "\t\t\t\t<PickItemID></PickItemID>\n" +
            "\t\t\t\t<Status></Status>OBJECT_PART OBJECT_TAG\n" +
            "\t\t\t\t<Quantity></Quantity>OBJECT_UOM OBJECT_TRACKING\n" +
            "\t\t\t\t<DestinationTag>OBJECT_TAG\n" +
            "\t\t\t\t</DestinationTag>\n" +
            "\t\t\t\t<OrderType></OrderType>\n" +
            "\t\t\t\t<OrderTypeID></OrderTypeID>\n" +
            "\t\t\t\t<OrderNum></OrderNum>\n" +
            "\t\t\t\t<OrderID></OrderID>\n" +
            "\t\t\t\t<OrderItemID></OrderItemID>\n" +
            "\t\t\t\t<SlotNumber></SlotNumber>\n" +
            "\t\t\t\t<Note></Note>OBJECT_LOCATION\n" +
            "\t\t\t\t<PickItemType></PickItemType>\n" +
            "\t\t\t</PickItem>"),
    /**
     * Addresses and the line item are written inline rather than through tokens, so this skeleton
     * has no tokens at all. <RemitTo> and <Ship> have the same six children, though the <RemitTo>
     * children are not indented a level deeper; the tab difference is whitespace only and leaves
     * the element tree unchanged. <Items> holds one sample <PurchaseOrderItem>.
     */
    PURCHASE_ORDER("\n" +
            "\t\t\t<PurchaseOrder>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<Note></Note>\n" +
            "\t\t\t\t<CreatedDate></CreatedDate>\n" +
            "\t\t\t\t<FirstShipDate></FirstShipDate>\n" +
            "\t\t\t\t<Number></Number>\n" +
            "\t\t\t\t<Status></Status>\n" +
            "\t\t\t\t<Buyer></Buyer>\n" +
            "\t\t\t\t<RemitTo>\n" +
            "\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t<AddressField></AddressField>\n" +
            "\t\t\t\t<City></City>\n" +
            "\t\t\t\t<Zip></Zip>\n" +
            "\t\t\t\t<Country></Country>\n" +
            "\t\t\t\t<State></State>\n" +
            "\t\t\t\t</RemitTo>\n" +
            "\t\t\t\t<Ship>\n" +
            "\t\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t\t<AddressField></AddressField>\n" +
            "\t\t\t\t\t<City></City>\n" +
            "\t\t\t\t\t<Zip></Zip>\n" +
            "\t\t\t\t\t<Country></Country>\n" +
            "\t\t\t\t\t<State></State>\n" +
            "\t\t\t\t</Ship>\n" +
            "\t\t\t\t<DeliverTo />\n" +
            "\t\t\t\t<ShippingCost></ShippingCost>\n" +
            "\t\t\t\t<ShippingTerms></ShippingTerms>\n" +
            "\t\t\t\t<PaymentTerms></PaymentTerms>\n" +
            "\t\t\t\t<FOB></FOB>\n" +
            "\t\t\t\t<VendorContact />\n" +
            "\t\t\t\t<VendorName></VendorName>\n" +
            "\t\t\t\t<VendorSONum />\n" +
            "\t\t\t\t<QuickBooksClassName></QuickBooksClassName>\n" +
            "\t\t\t\t<LocationGroup></LocationGroup>\n" +
            "\t\t\t\t<Carrier></Carrier>\n" +
            "\t\t\t\t<CurrencyRate></CurrencyRate>\n" +
            "\t\t\t\t<CurrencyName></CurrencyName>\n" +
            "\t\t\t\t<CostIsHomeCurrency></CostIsHomeCurrency>\n" +
            "\t\t\t\t<Items>\n" +
            "\t\t\t\t<PurchaseOrderItem>\n" +
            "\t\t\t\t\t<PartNumber></PartNumber>\n" +
            "\t\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t\t<Description></Description>\n" +
            "\t\t\t\t\t<Quantity></Quantity>\n" +
            "\t\t\t\t\t<QuantityFulfilled></QuantityFulfilled>\n" +
            "\t\t\t\t\t<QuantityPicked></QuantityPicked>\n" +
            "\t\t\t\t\t<UOMCode></UOMCode>\n" +
            "\t\t\t\t\t<VendorPartNum></VendorPartNum>\n" +
            "\t\t\t\t\t<ItemType></ItemType>\n" +
            "\t\t\t\t\t<Status></Status>\n" +
            "\t\t\t\t\t<Note />\n" +
            "\t\t\t\t\t<UnitCost></UnitCost>\n" +
            "\t\t\t\t\t<QuickBooksClassName></QuickBooksClassName>\n" +
            "\t\t\t\t\t<RevisionLevel />\n" +
            "\t\t\t\t\t<ScheduledFulfillmentDate></ScheduledFulfillmentDate>\n" +
            "\t\t\t\t</PurchaseOrderItem>\n" +
            "\t\t\t\t</Items>\n" +
            "\t\t\t</PurchaseOrder>"),
    /**
     * The entry element inside <ReceiptItems> is named <ReceiveItem>, so a lookup by tag has to
     * use that exact name. The nested <ReceivedReceipts> and <ReceivedReceipt> are not indented
     * deeper than their children, which again is whitespace only. OBJECT_PART follows the
     * self-closing <LinkedOrders />, so this skeleton's only token lands as the last child of
     * <ReceiveItem>.
     */
    RECEIPT("\n" +
            "\t\t\t<Receipt>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<StatusID></StatusID>\n" +
            "\t\t\t\t<TypeID></TypeID>\n" +
            "\t\t\t\t<OrderTypeID></OrderTypeID>\n" +
            "\t\t\t\t<OrderID></OrderID>\n" +
            "\t\t\t\t<UserID></UserID>\n" +
            "\t\t\t\t<LocationGroupID></LocationGroupID>\n" +
            "\t\t\t\t<ReceiptItems>\n" +
            "\t\t\t\t\t<ReceiveItem>\n" +
            "\t\t\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t\t\t<ItemNum></ItemNum>\n" +
            "\t\t\t\t\t\t<Description></Description>\n" +
            "\t\t\t\t\t\t<LineNum></LineNum>\n" +
            "\t\t\t\t\t\t<ItemStatus></ItemStatus>\n" +
            "\t\t\t\t\t\t<ItemType></ItemType>\n" +
            "\t\t\t\t\t\t<DateLastModified></DateLastModified>\n" +
            "\t\t\t\t\t\t<OrderNum></OrderNum>\n" +
            "\t\t\t\t\t\t<OrderType></OrderType>\n" +
            "\t\t\t\t\t\t<OrderItemID></OrderItemID>\n" +
            "\t\t\t\t\t\t<OrderItemType></OrderItemType>\n" +
            "\t\t\t\t\t\t<ReceiptID></ReceiptID>\n" +
            "\t\t\t\t\t\t<Quantity></Quantity>\n" +
            "\t\t\t\t\t\t<UOMName></UOMName>\n" +
            "\t\t\t\t\t\t<UOMID></UOMID>\n" +
            "\t\t\t\t\t\t<SuggestedLocationID></SuggestedLocationID>\n" +
            "\t\t\t\t\t\t<OriginalUnitCost></OriginalUnitCost>\n" +
            "\t\t\t\t\t\t<BilledUnitCost></BilledUnitCost>\n" +
            "\t\t\t\t\t\t<LandedUnitCost></LandedUnitCost>\n" +
            "\t\t\t\t\t\t<DeliverTo />\n" +
            "\t\t\t\t\t\t<CarrierID></CarrierID>\n" +
            "\t\t\t\t\t\t<PartTypeID></PartTypeID>\n" +
            "\t\t\t\t\t\t<TrackingNum />\n" +
            "\t\t\t\t\t\t<PackageCount></PackageCount>\n" +
            "\t\t\t\t\t\t<DateScheduled></DateScheduled>\n" +
            "\t\t\t\t\t\t<ReceivedReceipts>\n" +
            "\t\t\t\t\t\t<ReceivedReceipt>\n" +
            "\t\t\t\t\t\t<ItemType></ItemType>\n" +
            "\t\t\t\t\t\t<Quantity></Quantity>\n" +
            "\t\t\t\t\t\t<Reason />\n" +
            "\t\t\t\t\t\t<LocationID></LocationID>\n" +
            "\t\t\t\t\t\t<Tracking />\n" +
            "\t\t\t\t\t\t</ReceivedReceipt>\n" +
            "\t\t\t\t\t\t</ReceivedReceipts>\n" +
            "\t\t\t\t\t\t<LinkedOrders />OBJECT_PART\n" +
            "\t\t\t\t\t</ReceiveItem>\n" +
            "\t\t\t\t</ReceiptItems>\n" +
            "\t\t\t</Receipt>"),
    /**
     * <BillTo> and <Ship> are inline with six children each, while custom fields and line items
     * come from tokens. OBJECT_CUSTOM_FIELD is followed by a newline, keeping </CustomFields> on
     * its own line. OBJECT_SALES_ORDER_ITEM is closed directly by </Items>. <PriorityId> ends in a
     * lowercase d; XML names are case-sensitive, so lookups must match that spelling exactly.
     */
    SALES_ORDER("\n" +
            "\t\t\t<SalesOrder>\n" +
            "\t\t\t\t<Salesman></Salesman>\n" +
            "\t\t\t\t<Number></Number>\n" +
            "\t\t\t\t<Status></Status>\n" +
            "\t\t\t\t<Carrier></Carrier>\n" +
            "\t\t\t\t<FirstShipDate></FirstShipDate>\n" +
            "\t\t\t\t<CreatedDate></CreatedDate>\n" +
            "\t\t\t\t<IssuedDate></IssuedDate>\n" +
            "\t\t\t\t<TaxRatePercentage></TaxRatePercentage>\n" +
            "\t\t\t\t<TaxRateName></TaxRateName>\n" +
            "\t\t\t\t<ShippingTerms></ShippingTerms>\n" +
            "\t\t\t\t<PaymentTerms></PaymentTerms>\n" +
            "\t\t\t\t<CustomerContact></CustomerContact>\n" +
            "\t\t\t\t<CustomerName></CustomerName>\n" +
            "\t\t\t\t<FOB></FOB>\n" +
            "\t\t\t\t<QuickBooksClassName></QuickBooksClassName>\n" +
            "\t\t\t\t<LocationGroup></LocationGroup>\n" +
            "\t\t\t\t<PriorityId></PriorityId>\n" +
            "\t\t\t\t<CurrencyRate></CurrencyRate>\n" +
            "\t\t\t\t<CurrencyName></CurrencyName>\n" +
            "\t\t\t\t<PriceIsHomeCurrency></PriceIsHomeCurrency>\n" +
            "\t\t\t\t<BillTo>\n" +
            "\t\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t\t<AddressField></AddressField>\n" +
            "\t\t\t\t\t<City></City>\n" +
            "\t\t\t\t\t<Zip></Zip>\n" +
            "\t\t\t\t\t<Country></Country>\n" +
            "\t\t\t\t\t<State></State>\n" +
            "\t\t\t\t</BillTo>\n" +
            "\t\t\t\t<Ship>\n" +
            "\t\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t\t<AddressField></AddressField>\n" +
            "\t\t\t\t\t<City></City>\n" +
            "\t\t\t\t\t<Zip></Zip>\n" +
            "\t\t\t\t\t<Country></Country>\n" +
            "\t\t\t\t\t<State></State>\n" +
            "\t\t\t\t</Ship>\n" +
            "\t\t\t\t<IssueFlag></IssueFlag>\n" +
            "\t\t\t\t<VendorPO></VendorPO>\n" +
            "\t\t\t\t<TotalIncludesTax></TotalIncludesTax>\n" +
            "\t\t\t\t<TypeID></TypeID>\n" +
            "\t\t\t\t<URL></URL>\n" +
            "\t\t\t\t<Cost></Cost>\n" +
            "\t\t\t\t<CustomFields>OBJECT_CUSTOM_FIELD\n" +
            "\t\t\t\t</CustomFields>\n" +
            "\t\t\t\t<Items>OBJECT_SALES_ORDER_ITEM</Items>\n" +
            "\t\t\t</SalesOrder>"),
    /**
     * Leaf skeleton reached through the token in SALES_ORDER's <Items>. <ProductPrice> and
     * <TotalPrice> are separate empty fields, and nothing in this enum derives one from the other.
     */
    SALES_ORDER_ITEM("\n" +
            "\t\t\t<SalesOrderItem>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<ProductNumber></ProductNumber>\n" +
            "\t\t\t\t<SOID></SOID>\n" +
            "\t\t\t\t<Description></Description>\n" +
            "\t\t\t\t<CustomerPartNum></CustomerPartNum>\n" +
            "\t\t\t\t<Taxable></Taxable>\n" +
            "\t\t\t\t<Quantity></Quantity>\n" +
            "\t\t\t\t<ProductPrice></ProductPrice>\n" +
            "\t\t\t\t<TotalPrice></TotalPrice>\n" +
            "\t\t\t\t<UOMCode></UOMCode>\n" +
            "\t\t\t\t<ItemType></ItemType>\n" +
            "\t\t\t\t<Status></Status>\n" +
            "\t\t\t\t<QuickBooksClassName></QuickBooksClassName>\n" +
            "\t\t\t\t<NewItemFlag></NewItemFlag>\n" +
            "\t\t\t\t<LineNumber></LineNumber>\n" +
            "\t\t\t</SalesOrderItem>"),
    /**
     * The only constant with prefilled text: <FOB> starts as Origin. Every other element in every
     * skeleton holds nothing, only child elements, or only tokens. OBJECT_ADDRESS trails
     * </CartonCount> as a sibling, and OBJECT_CARTON fills <Cartons>. Through CARTON this tree
     * also reaches UOM and, from there, UOM_CONVERSION.
     */
    SHIPPING("\n" +
            "\t\t\t<Shipping>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<OrderNumber></OrderNumber>\n" +
            "\t\t\t\t<OrderType></OrderType>\n" +
            "\t\t\t\t<CreatedDate></CreatedDate>\n" +
            "\t\t\t\t<DateLastModified></DateLastModified>\n" +
            "\t\t\t\t<Carrier></Carrier>\n" +
            "\t\t\t\t<Status></Status>\n" +
            "\t\t\t\t<FOB>Origin</FOB>\n" +
            "\t\t\t\t<Note />\n" +
            "\t\t\t\t<CartonCount></CartonCount>OBJECT_ADDRESS\n" +
            "\t\t\t\t<Cartons>OBJECT_CARTON\n" +
            "\t\t\t\t</Cartons>\n" +
            "\t\t\t</Shipping>"),
    /**
     * Flat skeleton that no token refers to. The element name TaxRate also appears as an empty
     * plain field inside CUSTOMER and VENDOR. A tag search on an assembled customer therefore
     * finds that field there, not this structure.
     */
    TAX_RATE("\n" +
            "\t\t\t<TaxRate>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t<Description></Description>\n" +
            "\t\t\t\t<Rate></Rate>\n" +
            "\t\t\t\t<TypeID></TypeID>\n" +
            "\t\t\t\t<VendorID></VendorID>\n" +
            "\t\t\t\t<DefaultFlag></DefaultFlag>\n" +
            "\t\t\t\t<ActiveFlag></ActiveFlag>\n" +
            "\t\t\t</TaxRate>"),
    /**
     * Wrapper around OBJECT_TRACKING_ITEM. The token other skeletons would use for this constant,
     * OBJECT_TRACKING, is a prefix of that nested token. Replacing the substring OBJECT_TRACKING
     * in this very text would hit the start of OBJECT_TRACKING_ITEM and leave _ITEM behind. The
     * self-closing <Tracking /> elements in CARTON, RECEIPT, TAG and WORK_ORDER_ITEM share this
     * root's name but are empty.
     */
    TRACKING("\n" +
            "\t\t\t<Tracking>OBJECT_TRACKING_ITEM\n" +
            "\t\t\t</Tracking>"),
    /**
     * Pairs one <PartTracking> description block with a <TrackingValue>. The same <PartTracking>
     * tag appears empty inside PART's <PartTrackingList>, with no token pointing here.
     */
    TRACKING_ITEM("\n" +
            "\t\t\t<TrackingItem>\n" +
            "\t\t\t\t<PartTracking>\n" +
            "\t\t\t\t\t<PartTrackingID></PartTrackingID>\n" +
            "\t\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t\t<Abbr></Abbr>\n" +
            "\t\t\t\t\t<Description />\n" +
            "\t\t\t\t\t<SortOrder></SortOrder>\n" +
            "\t\t\t\t\t<TrackingTypeID></TrackingTypeID>\n" +
            "\t\t\t\t\t<Active></Active>\n" +
            "\t\t\t\t</PartTracking>\n" +
            "\t\t\t\t<TrackingValue></TrackingValue>\n" +
            "\t\t\t</TrackingItem>"),
    /**
     * Every nested section is a token inside a wrapper whose closing tag sits on the next line, so
     * each inserted skeleton becomes its wrapper's only child. That covers LOCATION_GROUP twice,
     * ADDRESS twice, TAG once and TRANSFER_ORDER_ITEM once. Through TAG the tree reaches LOCATION,
     * and through TRANSFER_ORDER_ITEM it reaches PART and UOM.
     */
    TRANSFER_ORDER("\n" +
            "\t\t\t<TransferOrder>\n" +
            "\t\t\t\t<TOID></TOID>\n" +
            "\t\t\t\t<Number></Number>\n" +
            "\t\t\t\t<Type></Type>\n" +
            "\t\t\t\t<TypeID></TypeID>\n" +
            "\t\t\t\t<Status></Status>\n" +
            "\t\t\t\t<StatusID></StatusID>\n" +
            "\t\t\t\t<ShipFromLG>OBJECT_LOCATION_GROUP\n" +
            "\t\t\t\t</ShipFromLG>\n" +
            "\t\t\t\t<ShipFrom>OBJECT_ADDRESS\n" +
            "\t\t\t\t</ShipFrom>\n" +
            "\t\t\t\t<ShipToLG>OBJECT_LOCATION_GROUP\n" +
            "\t\t\t\t</ShipToLG>\n" +
            "\t\t\t\t<ShipTo>OBJECT_ADDRESS\n" +
            "\t\t\t\t</ShipTo>\n" +
            "\t\t\t\t<MainLocationTag>OBJECT_TAG\n" +
            "\t\t\t\t</MainLocationTag>\n" +
            "\t\t\t\t<OwnerIsFrom></OwnerIsFrom>\n" +
            "\t\t\t\t<UserName></UserName>\n" +
            "\t\t\t\t<RevisionNumber></RevisionNumber>\n" +
            "\t\t\t\t<DateScheduled></DateScheduled>\n" +
            "\t\t\t\t<DateLastModified></DateLastModified>\n" +
            "\t\t\t\t<DateCreated></DateCreated>\n" +
            "\t\t\t\t<DateLastIssued></DateLastIssued>\n" +
            "\t\t\t\t<DateFinished></DateFinished>\n" +
            "\t\t\t\t<Carrier></Carrier>\n" +
            "\t\t\t\t<CarrierID></CarrierID>\n" +
            "\t\t\t\t<Note />\n" +
            "\t\t\t\t<TransferOrderItems>OBJECT_TRANSFER_ORDER_ITEM\n" +
            "\t\t\t\t</TransferOrderItems>\n" +
            "\t\t\t</TransferOrder>"),
    /**
     * OBJECT_PART OBJECT_UOM trails </StatusID>, so a Part block and a UOM block follow the status
     * fields as adjacent siblings, separated by one space of text, as in PICK_ITEM.
     */
    TRANSFER_ORDER_ITEM("\n" +
            "\t\t\t<TransferOrderItem>\n" +
            "\t\t\t\t<TransferOrderItemID></TransferOrderItemID>\n" +
            "\t\t\t\t<Type></Type>\n" +
            "\t\t\t\t<TypeID></TypeID>\n" +
            "\t\t\t\t<Status></Status>\n" +
            "\t\t\t\t<StatusID></StatusID>OBJECT_PART OBJECT_UOM\n" +
            "\t\t\t\t<LineItem></LineItem>\n" +
            "\t\t\t\t<LineNumber></LineNumber>\n" +
            "\t\t\t\t<LineDescription></LineDescription>\n" +
            "\t\t\t\t<Note />\n" +
            "\t\t\t\t<UnitCost></UnitCost>\n" +
            "\t\t\t\t<RevisionNumber></RevisionNumber>\n" +
            "\t\t\t\t<QuantityToFulfill></QuantityToFulfill>\n" +
            "\t\t\t\t<QuantityFulfilled></QuantityFulfilled>\n" +
            "\t\t\t\t<QuantityPicked></QuantityPicked>\n" +
            "\t\t\t\t<DateScheduled></DateScheduled>\n" +
            "\t\t\t</TransferOrderItem>"),
    /**
     * OBJECT_UOM_CONVERSION fills <UOMConversions>. This token begins with OBJECT_UOM, the token
     * other skeletons use for this constant, so OBJECT_UOM has to be matched as a whole token. For
     * example, replacing the substring OBJECT_UOM here with UOM's own text would insert another
     * copy of this skeleton followed by _CONVERSION. That copy again contains the same substring.
     */
    UOM("\n" +
            "\t\t\t<UOM>\n" +
            "\t\t\t\t<UOMID></UOMID>\n" +
            "\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t<Code></Code>\n" +
            "\t\t\t\t<Integral></Integral>\n" +
            "\t\t\t\t<Active></Active>\n" +
            "\t\t\t\t<Type></Type>\n" +
            "\t\t\t\t<UOMConversions>OBJECT_UOM_CONVERSION\n" +
            "\t\t\t\t</UOMConversions>\n" +
            "\t\t\t</UOM>"),
    /**
     * Leaf skeleton; <ConversionMultiply> and <ConversionFactor> are both empty, and nothing in
     * this file relates them.
     */
    UOM_CONVERSION("\n" +
            "\t\t\t<UOMConversion>\n" +
            "\t\t\t\t<MainUOMID></MainUOMID>\n" +
            "\t\t\t\t<ToUOMID></ToUOMID>\n" +
            "\t\t\t\t<ToUOMCode></ToUOMCode>\n" +
            "\t\t\t\t<ConversionMultiply></ConversionMultiply>\n" +
            "\t\t\t\t<ConversionFactor></ConversionFactor>\n" +
            "\t\t\t\t<ToUOMIsIntegral></ToUOMIsIntegral>\n" +
            "\t\t\t</UOMConversion>"),
    /**
     * Same token layout as CUSTOMER: ADDRESS inside <Addresses> and CUSTOM_FIELD inside
     * <CustomFields>, each closed on the inserted skeleton's last line. The field names differ
     * from CUSTOMER's, for example <DateModified> here against <DateLastModified> there, so shared
     * handling cannot assume identical tags.
     */
    VENDOR("\n" +
            "\t\t\t<Vendor>\n" +
            "\t\t\t\t<VendorID></VendorID>\n" +
            "\t\t\t\t<AccountID></AccountID>\n" +
            "\t\t\t\t<Status></Status>\n" +
            "\t\t\t\t<DefPaymentTerms></DefPaymentTerms>\n" +
            "\t\t\t\t<DefShipTerms></DefShipTerms>\n" +
            "\t\t\t\t<TaxRate></TaxRate>\n" +
            "\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t<Number></Number>\n" +
            "\t\t\t\t<DateCreated></DateCreated>\n" +
            "\t\t\t\t<DateModified></DateModified>\n" +
            "\t\t\t\t<LastChangedUser></LastChangedUser>\n" +
            "\t\t\t\t<CreditLimit></CreditLimit>\n" +
            "\t\t\t\t<Note></Note>\n" +
            "\t\t\t\t<AysUserID></AysUserID>\n" +
            "\t\t\t\t<ActiveFlag></ActiveFlag>\n" +
            "\t\t\t\t<AccountingID></AccountingID>\n" +
            "\t\t\t\t<AccountingHash></AccountingHash>\n" +
            "\t\t\t\t<CurrencyName></CurrencyName>\n" +
            "\t\t\t\t<CurrencyRate></CurrencyRate>\n" +
            "\t\t\t\t<LeadTime></LeadTime>\n" +
            "\t\t\t\t<Addresses>OBJECT_ADDRESS</Addresses>\n" +
            "\t\t\t\t<CustomFields>OBJECT_CUSTOM_FIELD</CustomFields>\n" +
            "\t\t\t</Vendor>"),
    /**
     * The root element is <VendorPartNumber>, not the constant's name. No token in this enum
     * refers to it, and PART's <VendorPartNums> element is empty and carries no token.
     */
    VENDOR_PART("\n" +
            "\t\t\t<VendorPartNumber>\n" +
            "\t\t\t\t<Number></Number>\n" +
            "\t\t\t</VendorPartNumber>"),
    /**
     * The root element is <WO>. The pair OBJECT_LOCATION OBJECT_LOCATION_GROUP after </Cost> has
     * the first token as a prefix of the second. A substring search for OBJECT_LOCATION on that
     * line therefore finds two hits, the second being the start of OBJECT_LOCATION_GROUP.
     * OBJECT_USER after </DateStarted> places a <User> block as the last child of <WO>.
     */
    WORK_ORDER("\n" +
            "\t\t\t<WO>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<Num></Num>\n" +
            "\t\t\t\t<Type></Type>\n" +
            "\t\t\t\t<TypeID></TypeID>\n" +
            "\t\t\t\t<MOItemID></MOItemID>\n" +
            "\t\t\t\t<WOItems>OBJECT_WORK_ORDER_ITEM\n" +
            "\t\t\t\t</WOItems>\n" +
            "\t\t\t\t<Cost></Cost>OBJECT_LOCATION OBJECT_LOCATION_GROUP\n" +
            "\t\t\t\t<Note />\n" +
            "\t\t\t\t<StatusID></StatusID>\n" +
            "\t\t\t\t<QBClass></QBClass>\n" +
            "\t\t\t\t<QBClassID></QBClassID>\n" +
            "\t\t\t\t<QtyOrdered></QtyOrdered>\n" +
            "\t\t\t\t<QtyTarget></QtyTarget>\n" +
            "\t\t\t\t<DateCreated></DateCreated>\n" +
            "\t\t\t\t<DateFinished></DateFinished>\n" +
            "\t\t\t\t<DateLastModified></DateLastModified>\n" +
            "\t\t\t\t<DateScheduled></DateScheduled>\n" +
            "\t\t\t\t<DateStarted></DateStarted>OBJECT_USER\n" +
            "\t\t\t</WO>"),
    /**
     * The root element is <WOItem>. OBJECT_PART trails </TypeID>, OBJECT_LOCATION fills
     * <DestLocation>, and OBJECT_UOM sits just after </DestLocation> as a sibling. The <Tracking
     * /> here is an empty self-closing element, not a token, so no TRACKING skeleton is nested.
     */
    WORK_ORDER_ITEM("\n" +
            "\t\t\t<WOItem>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<MOItemID></MOItemID>\n" +
            "\t\t\t\t<TypeID></TypeID>OBJECT_PART\n" +
            "\t\t\t\t<Description></Description>\n" +
            "\t\t\t\t<Cost></Cost>\n" +
            "\t\t\t\t<DateScheduled></DateScheduled>\n" +
            "\t\t\t\t<InstructionNote />\n" +
            "\t\t\t\t<InstructionURL />\n" +
            "\t\t\t\t<QtyScrapped></QtyScrapped>\n" +
            "\t\t\t\t<QtyToFulfill></QtyToFulfill>\n" +
            "\t\t\t\t<QtyUsed></QtyUsed>\n" +
            "\t\t\t\t<DestLocation>OBJECT_LOCATION\n" +
            "\t\t\t\t</DestLocation>OBJECT_UOM\n" +
            "\t\t\t\t<Tracking />\n" +
            "\t\t\t\t<SortID></SortID>\n" +
            "\t\t\t</WOItem>"),
    /**
     * Leaf skeleton reached only through OBJECT_USER in WORK_ORDER.
     */
    USER("\n" +
            "\t\t\t<User>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<UserName></UserName>\n" +
            "\t\t\t\t<FirstName></FirstName>\n" +
            "\t\t\t\t<LastName></LastName>\n" +
            "\t\t\t\t<Initials></Initials>\n" +
            "\t\t\t\t<Active></Active>\n" +
            "\t\t\t</User>"),
    /**
     * Five skeletons name this constant: PRODUCT, PICK_ITEM, RECEIPT, TRANSFER_ORDER_ITEM and
     * WORK_ORDER_ITEM. Its own OBJECT_CUSTOM_FIELD chains on to CUSTOM_LIST and CUSTOM_LIST_ITEM,
     * so a change here reaches all five trees. <UOM></UOM> is a plain empty element, not the UOM
     * skeleton; that skeleton is pulled in only where OBJECT_UOM appears.
     */
    PART("\n" +
            "\t\t\t<Part>\n" +
            "\t\t\t\t<PartID></PartID>\n" +
            "\t\t\t\t<PartClassID></PartClassID>\n" +
            "\t\t\t\t<TypeID></TypeID>\n" +
            "\t\t\t\t<UOM></UOM>\n" +
            "\t\t\t\t<Num></Num>\n" +
            "\t\t\t\t<Description></Description>\n" +
            "\t\t\t\t<Manufacturer></Manufacturer>\n" +
            "\t\t\t\t<Details></Details>\n" +
            "\t\t\t\t<ABCCode></ABCCode>\n" +
            "\t\t\t\t<TagLabel></TagLabel>\n" +
            "\t\t\t\t<StandardCost></StandardCost>\n" +
            "\t\t\t\t<HasBOM></HasBOM>\n" +
            "\t\t\t\t<Configurable></Configurable>\n" +
            "\t\t\t\t<ActiveFlag></ActiveFlag>\n" +
            "\t\t\t\t<SerializedFlag></SerializedFlag>\n" +
            "\t\t\t\t<TrackingFlag></TrackingFlag>\n" +
            "\t\t\t\t<UsedFlag></UsedFlag>\n" +
            "\t\t\t\t<Weight></Weight>\n" +
            "\t\t\t\t<WeightUOMID></WeightUOMID>\n" +
            "\t\t\t\t<Width></Width>\n" +
            "\t\t\t\t<Height></Height>\n" +
            "\t\t\t\t<Len></Len>\n" +
            "\t\t\t\t<SizeUOMID></SizeUOMID>\n" +
            "\t\t\t\t<UPC></UPC>\n" +
            "\t\t\t\t<CustomFields>OBJECT_CUSTOM_FIELD</CustomFields>\n" +
            "\t\t\t\t<PartTrackingList>\n" +
            "\t\t\t\t\t<PartTracking></PartTracking>\n" +
            "\t\t\t\t</PartTrackingList>\n" +
            "\t\t\t\t<VendorPartNums></VendorPartNums>\n" +
            "\t\t\t</Part>"),
    /**
     * OBJECT_LOCATION follows the self-closing <PartNum />, so a <Location> block lands between
     * <PartNum /> and <Quantity>. PICK_ITEM names TAG twice and TRANSFER_ORDER once, so LOCATION
     * is reached through each of those places.
     */
    TAG("\n" +
            "\t\t\t<Tag>\n" +
            "\t\t\t\t<TagID></TagID>\n" +
            "\t\t\t\t<Num></Num>\n" +
            "\t\t\t\t<PartNum />OBJECT_LOCATION\n" +
            "\t\t\t\t<Quantity></Quantity>\n" +
            "\t\t\t\t<QuantityCommitted></QuantityCommitted>\n" +
            "\t\t\t\t<WONum></WONum>\n" +
            "\t\t\t\t<DateCreated></DateCreated>\n" +
            "\t\t\t\t<Tracking />\n" +
            "\t\t\t\t<TypeID></TypeID>\n" +
            "\t\t\t\t<AccountID></AccountID>\n" +
            "\t\t\t</Tag>"),
    /**
     * Leaf skeleton with no tokens, reached from TAG, PICK_ITEM, WORK_ORDER and WORK_ORDER_ITEM.
     */
    LOCATION("\n" +
            "\t\t\t<Location>\n" +
            "\t\t\t\t<LocationID></LocationID>\n" +
            "\t\t\t\t<TypeID></TypeID>\n" +
            "\t\t\t\t<ParentID></ParentID>\n" +
            "\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t<Description></Description>\n" +
            "\t\t\t\t<CountedAsAvailable></CountedAsAvailable>\n" +
            "\t\t\t\t<Default></Default>\n" +
            "\t\t\t\t<Active></Active>\n" +
            "\t\t\t\t<Pickable></Pickable>\n" +
            "\t\t\t\t<Receivable></Receivable>\n" +
            "\t\t\t\t<LocationGroupID></LocationGroupID>\n" +
            "\t\t\t\t<LocationGroupName></LocationGroupName>\n" +
            "\t\t\t\t<EnforceTracking></EnforceTracking>\n" +
            "\t\t\t\t<SortOrder></SortOrder>\n" +
            "\t\t\t</Location>"),
    /**
     * A lone empty element with no children, so inserting it adds just
     * <LocationGroup></LocationGroup> on its own line. The same tag also appears as a plain field
     * in PURCHASE_ORDER and SALES_ORDER.
     */
    LOCATION_GROUP("\n" +
            "\t\t\t<LocationGroup></LocationGroup>"),
    /**
     * Reached from CUSTOMER, SALES_ORDER, VENDOR and PART. OBJECT_CUSTOM_LIST fills <CustomList>,
     * and CUSTOM_LIST's own root is also <CustomList>. After insertion, a <CustomList> element
     * therefore directly contains another <CustomList>.
     */
    CUSTOM_FIELD("\n" +
            "\t\t\t<CustomField>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<Type></Type>\n" +
            "\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t<Description></Description>\n" +
            "\t\t\t\t<SortOrder></SortOrder>\n" +
            "\t\t\t\t<Info></Info>\n" +
            "\t\t\t\t<RequiredFlag></RequiredFlag>\n" +
            "\t\t\t\t<ActiveFlag></ActiveFlag>\n" +
            "\t\t\t\t<CustomList>OBJECT_CUSTOM_LIST\n" +
            "\t\t\t\t</CustomList>\n" +
            "\t\t\t</CustomField>"),
    /**
     * Indented four tabs instead of three. Its token OBJECT_CUSTOM_LIST_ITEM begins with
     * OBJECT_CUSTOM_LIST, the token CUSTOM_FIELD uses for this constant, so the longer token must
     * be recognised before the shorter one.
     */
    CUSTOM_LIST("\n" +
            "\t\t\t\t<CustomList>\n" +
            "\t\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t\t<Description></Description>\n" +
            "\t\t\t\t\t<CustomListItems>OBJECT_CUSTOM_LIST_ITEM\n" +
            "\t\t\t\t\t</CustomListItems>\n" +
            "\t\t\t\t</CustomList>"),
    /**
     * Deepest leaf of the custom-field chain, indented five tabs, with the same ID, Name and
     * Description fields that CUSTOM_LIST has.
     */
    CUSTOM_LIST_ITEM("\n" +
            "\t\t\t\t\t<CustomListItem>\n" +
            "\t\t\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t\t\t<Description></Description>\n" +
            "\t\t\t\t\t</CustomListItem>"),
    /**
     * In the inline address blocks of PURCHASE_ORDER and SALES_ORDER, <State> and <Country> are
     * plain empty fields. Here each is a structured element with ID, Code and Name children, and
     * State also has CountryID. Code reading a state or country must know which of the two shapes
     * it has.
     */
    ADDRESS("\n" +
            "\t\t\t<Address>\n" +
            "\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t<Attn></Attn>\n" +
            "\t\t\t\t<Type></Type>\n" +
            "\t\t\t\t<TypeID></TypeID>\n" +
            "\t\t\t\t<AddressField></AddressField>\n" +
            "\t\t\t\t<City></City>\n" +
            "\t\t\t\t<State>\n" +
            "\t\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t\t<Code></Code>\n" +
            "\t\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t\t<CountryID></CountryID>\n" +
            "\t\t\t\t</State>\n" +
            "\t\t\t\t<Zip></Zip>\n" +
            "\t\t\t\t<Country>\n" +
            "\t\t\t\t\t<ID></ID>\n" +
            "\t\t\t\t\t<Code></Code>\n" +
            "\t\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t</Country>\n" +
            "\t\t\t\t<Default></Default>\n" +
            "\t\t\t</Address>"),
    /**
     * Flat skeleton with no tokens and no references from other constants.
     */
    REPORT("\n" +
            "\t\t\t<Report>\n" +
            "\t\t\t\t<Name></Name>\n" +
            "\t\t\t\t<Path></Path>\n" +
            "\t\t\t\t<Description></Description>\n" +
            "\t\t\t</Report>"),
    /**
     * Four-tab indented leaf reached only through OBJECT_CREDIT_CARD in PAYMENT. Expiry is split
     * into month and year fields here, while PAYMENT also carries its own single <ExpirationDate>.
     */
    CREDIT_CARD("\n" +
            "\t\t\t\t<CreditCard>\n" +
            "\t\t\t\t\t<CardNumber></CardNumber>\n" +
            "\t\t\t\t\t<CardExpMonth></CardExpMonth>\n" +
            "\t\t\t\t\t<CardExpYear></CardExpYear>\n" +
            "\t\t\t\t\t<SecurityCode></SecurityCode>\n" +
            "\t\t\t\t\t<NameOnCard></NameOnCard>\n" +
            "\t\t\t\t\t<CardAddress></CardAddress>\n" +
            "\t\t\t\t\t<CardZipCode></CardZipCode>\n" +
            "\t\t\t\t\t<CardCountryCode></CardCountryCode>\n" +
            "\t\t\t\t</CreditCard>");

    /**
     * Template text for this constant, assigned only by the constructor and changed by nothing
     * else in this file. String is immutable, so the reference getObject hands out cannot alter
     * it.
     */
    private String object;

    /**
     * Enum constructors are implicitly private, so the only skeletons are the constants above,
     * each built once when the enum class is initialised.
     */
    FbiObject(String object) {
        this.object = object;
    }

    /**
     * Returns the stored template unchanged, including its leading newline, indentation tabs and
     * any OBJECT_ tokens. The field is never reassigned, so each call returns the same String for
     * a given constant.
     */
    public String getObject() {
        return object;
    }
}
