/*
 * Builds the application's menu bar, with File, Tabs and Settings menus, and turns each menu
 * choice into an action on the owning FsxFrame. Most items open a new request tab by passing one
 * FbiRequest template to the frame's content panel. The File items load or save a tab's XML
 * through one shared file chooser, and three check boxes flip static display flags kept on
 * FsxFrame. The handlers reach the frame through parentFrame, so setParentFrame has to be called
 * before the user can choose an item. The constructor builds the complete menu tree first and
 * then, unless a development environment variable is set, cuts the request menu down to six basic
 * entries.
 */
package com.dortevia;

import com.dortevia.dialogs.DlgConnection;
import com.dortevia.resources.FbiRequest;
import com.jidesoft.swing.JideMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each menu item's listener calls exactly one private handler below, so behavior lives in the
 * handlers and initComponents only builds and wires components. Menu action events are delivered
 * on the Swing event thread, so every handler, including the file reads and writes and the
 * blocking dialogs, runs there.
 */
public class AppMenu extends JMenuBar {

    /**
     * Entries are logged under FsxFrame's category rather than this class's, so whatever log
     * configuration applies to FsxFrame also governs the save and open errors reported from this
     * menu.
     */
    private static final Log LOGGER = LogFactory.getLog(FsxFrame.class);

    /**
     * One chooser instance serves both the open and the save dialog. Both handlers set its folder
     * and filter before every showing, so those two settings never depend on which dialog ran
     * last.
     */
    private JFileChooser fileChooser = new JFileChooser();
    /**
     * Holds where the next file dialog should start. It begins as the platform's default documents
     * folder, and after each approved dialog it becomes the full path of the chosen file. Because
     * JFileChooser uses a file's parent folder when handed a non-directory, the next dialog opens
     * in the folder of the last file used, e.g. after saving C:\work\login.xml the next dialog
     * starts in C:\work.
     */
    private String saveFilePath = fileChooser.getFileSystemView().getDefaultDirectory().getPath();
    /**
     * Owning frame, stored only through setParentFrame. The save, open, close, exit and request
     * handlers call methods on it, and changeConnection passes it to the dialog as owner. The
     * check-box toggles and the key dialog work without it.
     */
    private FsxFrame parentFrame;

    /**
     * These seven are fields while every other menu component is a local of initComponents,
     * because the constructor rebuilds this submenu from exactly these six items after
     * initComponents returns.
     */
    private JideMenu mnuAddRq;
    private JMenuItem mnuRqBlank;
    private JMenuItem mnuRqLogin;
    private JMenuItem mnuRqLogout;
    private JMenuItem mnuImportList;
    private JMenuItem mnuImportHeader;
    private JMenuItem mnuRqExecuteQuery;


    public AppMenu(){
        if (getParent() instanceof FsxFrame)
            setParentFrame((FsxFrame) getParent());
        // initComponents must run before the trimming block below, since it is what creates
        // mnuAddRq and the six item fields; before this call they are all null.
        initComponents();

        // Outside the development environment only the basic requests are offered
        if (System.getenv("FishbowlDev") == null) {
            // removeAll drops the Blank/Login/Logout entries, the separator and every category
            // submenu at once. The six items are then re-added in this order, giving a flat menu
            // of Blank, Login, Logout, Execute Query, Import List and Import Headers.
            mnuAddRq.removeAll();
            mnuAddRq.add(mnuRqBlank);
            mnuAddRq.add(mnuRqLogin);
            mnuAddRq.add(mnuRqLogout);
            // Execute Query, Import List and Import Headers were built inside the General and
            // Import/Export submenus. Adding a Swing component to a new container removes it from
            // its old one, so these calls move the items out of those now-detached submenus rather
            // than copying them; there is only ever one instance of each.
            mnuAddRq.add(mnuRqExecuteQuery);
            mnuAddRq.add(mnuImportList);
            mnuAddRq.add(mnuImportHeader);
        }
    }

    /**
     * Returns whatever setParentFrame last stored, or null if it has not been called yet; callers
     * use the result directly.
     */
    private FsxFrame getParentFrame(){
        return parentFrame;
    }

    /**
     * Must be called by the owner after construction and before the menu is used. The value can
     * also be replaced later, which sends every subsequent menu action to the new frame.
     */
    public void setParentFrame(FsxFrame parent){
        parentFrame = parent;
    }

    /**
     * Exit delegates shutdown entirely to the frame; this bar does no cleanup of its own before or
     * after the call.
     */
    private void closeApplication(){
        getParentFrame().closeApplication();
    }

    /**
     * A new connection dialog is built on every click, owned by the parent frame, and control
     * passes to its execute method. Whether this call blocks until the dialog closes is decided by
     * DlgConnection.
     */
    private void changeConnection(){
        DlgConnection dlgConnection = new DlgConnection(getParentFrame());
        dlgConnection.execute();
    }

    /**
     * Closing is delegated to the content panel, which chooses the tab to close; no index or tab
     * is passed from here.
     */
    private void mnuCloseActionPerformed(){
        getParentFrame().getPnlContent().closeTab();
    }

    /**
     * FsxFrame.showMessages is static, so flipping it changes the setting for every frame in the
     * process, not only the one owning this bar. The handler inverts the flag without reading the
     * check box, which toggles its own selection on click, so the check mark and the flag agree
     * only while they started out equal.
     */
    private void mnuCkShowMsgActionPerformed(){
        FsxFrame.showMessages = !FsxFrame.showMessages;
    }

    /**
     * Same inversion for the static FsxFrame.showResponse flag; its check box is created
     * unselected, so the mark and the flag agree only if this flag also starts false.
     */
    private void mnuCkShowResponseActionPerformed() {
        FsxFrame.showResponse = !FsxFrame.showResponse;
    }
    
    /**
     * Same inversion for FsxFrame.closeTabsOnDisconnect, whose check box also starts unselected;
     * the flag is only flipped here, and whatever reads it at disconnect time lives in FsxFrame.
     */
    private void mnuCloseTabsActionPerformed() {
        FsxFrame.closeTabsOnDisconnect = !FsxFrame.closeTabsOnDisconnect;
    }

    /**
     * Saves the text of the currently selected request tab to a file the user picks. With no tab
     * open it shows an error and never opens the chooser. On approval it records the location,
     * writes the tab's code verbatim, and reports any write failure both to the log and in a
     * dialog.
     */
    private void mnuSaveXmlActionPerformed() {
        // getSelectedComponent yields null when the tab pane is empty, which the check below
        // catches. Any non-null component is cast straight to TextBlock, so every component placed
        // in the main tab pane is treated as a TextBlock here.
        TextBlock textBlock = (TextBlock) getParentFrame().getPnlContent().getTabMain().getSelectedComponent();
        if (textBlock == null) {
            JOptionPane.showMessageDialog(this, "There is no request tab to save.", "Save Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Starts the dialog where the last approved open or save left off; the open handler does
        // the same, so both dialogs follow one shared location.
        fileChooser.setCurrentDirectory(new File(saveFilePath));
        fileChooser.setFileFilter(new XmlFileFilter());
        // showSaveDialog blocks until the user closes it. Only APPROVE_OPTION continues, so
        // cancelling or an error return leaves saveFilePath and the disk untouched.
        int result = fileChooser.showSaveDialog(this);

        if (result == JFileChooser.APPROVE_OPTION) {
            File xmlFile = fileChooser.getSelectedFile();
            // The location is recorded before writing, so the next dialog starts in this folder
            // even if the write below fails. The file name is used exactly as chosen; no .xml
            // extension is appended when the user leaves it off.
            saveFilePath = xmlFile.getPath();
            // The text is written exactly as the tab holds it; unlike opening, saving does no
            // reformatting.
            String xml = textBlock.getCode();
            // FileWriter encodes with the platform's default charset and replaces any existing
            // content of the file. The try-with-resources block closes the writer whether the
            // write succeeds or throws.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(xmlFile))) {
                writer.write(xml);
                writer.flush();
            } catch (IOException e) {
                // A write failure is logged with its stack trace and shown to the user by file
                // name only. The method then returns normally, so nothing further up learns of it.
                LOGGER.error("Unable to save xml file.", e);
                JOptionPane.showMessageDialog(this, "Unable to save file \"" + xmlFile.getName() + "\".", "Save Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Loads an XML request from a file into a new tab. The file is read whole, line by line, then
     * reformatted by the frame's prettyPrint. The result is placed in a freshly added blank tab.
     * Any read failure is logged and shown, and returns before a tab is added, so a failed open
     * leaves the tab pane unchanged.
     */
    private void mnuOpenXmlActionPerformed() {
        fileChooser.setCurrentDirectory(new File(saveFilePath));
        fileChooser.setFileFilter(new XmlFileFilter());
        // Only APPROVE_OPTION proceeds; cancelling or closing the dialog leaves saveFilePath and
        // the tabs unchanged.
        int result = fileChooser.showOpenDialog(this);
        
        if (result == JFileChooser.APPROVE_OPTION) {
            File xmlFile = fileChooser.getSelectedFile();
            // Recorded before reading, so even a file that then fails to open becomes the starting
            // point of the next dialog.
            saveFilePath = xmlFile.getPath();
            StringBuilder xml = new StringBuilder();
        
            try (BufferedReader reader = new BufferedReader(new FileReader(xmlFile))) {
                String line;
                // readLine strips each line terminator and nothing re-adds it, so the file arrives
                // as one long line. For example the lines "<a>", "  <b/>" and "</a>" become "<a>
                // <b/></a>". Line breaks inside text values are lost the same way. The file is
                // decoded with the platform's default charset.
                while ((line = reader.readLine()) != null){
                    xml.append(line);
                }
            } catch (FileNotFoundException e) {
                LOGGER.error("XML File not found.", e);
                JOptionPane.showMessageDialog(this, "File \"" + xmlFile.getName() + "\" not found.", "File Not Found", JOptionPane.ERROR_MESSAGE);
                return;
            } catch (IOException e) {
                LOGGER.error("Unable to read XML file.", e);
                JOptionPane.showMessageDialog(this, "Unable to read from file \"" + xmlFile.getName() + "\".", "File Not Readable", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // The joined text goes to the frame's prettyPrint. The tab's final layout therefore
            // comes from that formatting, not from the file's original line structure.
            String formattedXml = getParentFrame().prettyPrint(xml);
            // A blank request tab is opened first and its content overwritten afterwards; addTab
            // only accepts a template, so there is no direct way to open a tab with arbitrary XML.
            getParentFrame().getPnlContent().addTab(FbiRequest.BLANK);
            // Takes the component at the last index. This relies on addTab having appended the new
            // tab at the end and on that component being a TextBlock. If addTab placed the tab
            // anywhere else, the loaded XML would overwrite a different tab's content.
            TextBlock textBlock = (TextBlock) getParentFrame().getPnlContent().getTabMain().getComponentAt(getParentFrame().getPnlContent().getTabMain().getTabCount() - 1);
            textBlock.setCode(formattedXml);
        }
    }

    /**
     * Each request handler from here on opens a tab preloaded with one FbiRequest template through
     * the content panel's addTab. They differ only in the template constant, so adding a request
     * type means a constant, a handler like these, and a menu item built in initComponents.
     */
    private void mnuRqLoginActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.LOGIN);
    }

    private void mnuRqLogoutActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.LOGOUT);
    }

    private void mnuRqBlankActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.BLANK);
    }

    private void mnuRqCalcSOActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.CALCULATE_SO);
    }

    private void mnuRqCustomerGetActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.GET_CUSTOMER);
    }

    private void mnuRqCustomerNameListActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.LIST_CUSTOMER_NAME);
    }

    private void mnuRqCustomerListActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.LIST_CUSTOMER);
    }

    private void mnuCarrierListActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.CARRIER_LIST);
    }
    
    private void mnuCycleCountActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.CYCLE_COUNT);
    }

    private void mnuExportFuncActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.EXPORT);
    }

    private void mnuExportListActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.EXPORT_LIST);
    }

    private void mnuGetActBalActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.GET_ACCOUNT_BALANCE);
    }

    private void mnuGetActListActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.GET_ACCOUNT_LIST);
    }

    private void mnuGetPickActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.GET_PICK);
    }

    private void mnuGetPOListActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.GET_PO_LIST);
    }

    private void mnuGetReceiptActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.GET_RECEIPT);
    }

    private void mnuGetShipListActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.GET_SHIP_LIST);
    }
    
    private void mnuGetShipmentActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.GET_SHIPMENT);
    }

    private void mnuGetSNListActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.GET_SHIP_NOW_LIST);
    }
    
    private void mnuGetSOListActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.GET_SO_LIST);
    }

    private void mnuTotalInvActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.GET_TOTAL_INVENTORY);
    }

    private void mnuImportFuncActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.IMPORT);
    }

    /**
     * Import List, Execute Query, Import Headers, Blank, Login and Logout are the only request
     * handlers reachable once the constructor trims the menu. All other request handlers here can
     * be triggered only when the development environment variable is set.
     */
    private void mnuImportListActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.IMPORT_LIST);
    }

    private void mnuInventoryQtyActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.INVENTORY_QUANTITY);
    }

    private void mnuIssueSOActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.ISSUE_SO);
    }

    private void mnuLPListActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.LIGHT_PART_LIST);
    }

    private void mnuLoadSOActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.LOAD_SO);
    }

    private void mnuLocationGroupActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.LOCATION_GROUP);
    }

    private void mnuLocationListActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.LOCATION_LIST);
    }

    private void mnuLocationQueryActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.LOCATION_QUERY);
    }

    private void mnuMakePaymentActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.MAKE_PAYMENT);
    }

    private void mnuMoveActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.MOVE);
    }

    private void mnuPartGetActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.PART_GET);
    }

    private void mnuPartCostActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.PART_COST);        
    }

    private void mnuPartQueryActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.PART_QUERY);
    }
    
    private void mnuPrtRptActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.PRINT_REPORT);
    }
    
    private void mnuProdGetActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.PRODUCT_GET);
    }

    private void mnuQuickShipActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.QUICK_SHIP);
    }

    private void mnuRecListActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.RECEIVING_LIST_RQ);
    }

    private void mnuSavePicActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.SAVE_PICK);
    }

    private void mnuSaveReceiptActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.SAVE_RECEIPT);
    }

    private void mnuSaveUPCActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.SAVE_UPC);
    }

    private void mnuSetDefPtLocActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.SET_DEF_PART_LOC);
    }

    private void mnuSaveTaxRateActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.SAVE_TAX_RATE);
    }

    private void mnuRqShipActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.SHIP);
    }

    private void mnuUOMActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.UOM);
    }

    private void mnuVendorGetActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.VENDOR_GET);
    }

    private void mnuVendorListActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.VENDOR_LIST);
    }

    private void mnuNamListActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.VENDOR_NAME_LIST);
    }

    private void mnuSaveDiscountActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.SAVE_DISCOUNT);
    }
    
    private void mnuPickQueryActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.PICK_QUERY);
    }
    
    private void mnuSaveShipmentActionPerformed(){
        getParentFrame().getPnlContent().addTab(FbiRequest.SAVE_SHIPMENT);
    }

    /**
     * Shows the static FsxFrame.requestKey, shared by all frames, in an information dialog. An
     * empty key is replaced by placeholder text so the dialog never appears blank. It uses neither
     * the parent frame nor any connection.
     */
    private void mnuKeyActionPerformed() {
        String currentKey = FsxFrame.requestKey;
        if (currentKey.isEmpty()){
            currentKey = "No Key Available";
        }
        JOptionPane.showMessageDialog(this, currentKey, "Current Key", JOptionPane.INFORMATION_MESSAGE);
    }

    private void mnuAddReportActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.SAVE_REPORT);
    }
    
    private void mnuPartListGetActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.GET_PART_LIST);
    }

    private void mnuAddInventoryActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.ADD_INVENTORY);
    }

    private void mnuAddMemoActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.ADD_MEMO);
    }

    private void mnuRqExecuteQueryActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.EXECUTE_QUERY);
    }

    private void mnuProductPriceActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.PRODUCT_PRICE);
    }

    private void mnuAddWoItemRqActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.ADD_WO_ITEM);
    }

    private void mnuEmailRptActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.EMAIL_REPORT);
    }

    private void mnuBuildBomActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.BUILD_BOM);
    }

    private void mniSaveImageActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.SAVE_IMAGE);
    }

    private void mnuVoidSoActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.VOID_SO);
    }

    private void mnuImportHeaderActionPerformed() {
        getParentFrame().getPnlContent().addTab(FbiRequest.IMPORT_HEADER);
    }

    /**
     * Builds the whole menu tree in one pass. Every component is created up front, then each block
     * sets its label, optional mnemonic and component name and attaches an anonymous listener that
     * only calls the matching handler. All components except the seven fields are locals, so
     * nothing outside this method can reach them afterwards; an item that must be changed later
     * has to become a field first. setName gives each component an identifier that getName
     * returns, and nothing in this class reads those names.
     */
    private void initComponents() {
        JideMenu mnuFile = new JideMenu();
        JMenuItem mnuOpenXml = new JMenuItem();
        JMenuItem mnuSaveXml = new JMenuItem();
        JCheckBoxMenuItem mnuCkShowMsg = new JCheckBoxMenuItem();
        JCheckBoxMenuItem mnuCkShowResponse = new JCheckBoxMenuItem();
        JCheckBoxMenuItem mnuCloseTabs = new JCheckBoxMenuItem();
        JMenuItem mnuExit = new JMenuItem();
        JideMenu mnuTabs = new JideMenu();
        // Assigned to the fields rather than to locals because the constructor re-adds these six
        // items to mnuAddRq after this method returns.
        this.mnuAddRq = new JideMenu();
        this.mnuRqBlank = new JMenuItem();
        this.mnuRqLogin = new JMenuItem();
        this.mnuRqLogout = new JMenuItem();
        JMenu mnuAccounting = new JMenu();
        JMenuItem mnuGetActBal = new JMenuItem();
        JMenuItem mnuGetActList = new JMenuItem();
        JMenuItem mnuSaveTaxRate = new JMenuItem();
        JMenu mnuRqSubCustomer = new JMenu();
        JMenuItem mnuRqCustomerGet = new JMenuItem();
        JMenuItem mnuRqCustomerList = new JMenuItem();
        JMenuItem mnuRqCustomerNameList = new JMenuItem();
        JMenu mnuInventory = new JMenu();
        JMenuItem mnuAddInventory = new JMenuItem();
        JMenuItem mnuCycleCount = new JMenuItem();
        JMenuItem mnuInventoryQty = new JMenuItem();
        JMenuItem mnuMove = new JMenuItem();
        JMenuItem mnuTotalInv = new JMenuItem();
        JMenuItem mnuUOM = new JMenuItem();
        JMenu mnuImportExport = new JMenu();
        JMenuItem mnuExportFunc = new JMenuItem();
        JMenuItem mnuImportFunc = new JMenuItem();
        JMenuItem mnuExportList = new JMenuItem();
        this.mnuImportList = new JMenuItem();
        this.mnuImportHeader = new JMenuItem();
        JMenu mnuGeneral = new JMenu();
        JMenuItem mnuAddMemo = new JMenuItem();
        JMenuItem mniSaveImage = new JMenuItem();
        this.mnuRqExecuteQuery = new JMenuItem();
        JMenu mnuLocation = new JMenu();
        JMenuItem mnuLocationGroup = new JMenuItem();
        JMenuItem mnuLocationList = new JMenuItem();
        JMenuItem mnuLocationQuery = new JMenuItem();
        JMenu mnuManufacturing = new JMenu();
        JMenuItem mnuBuildBom = new JMenuItem();
        JMenuItem mnuAddWoItemRq = new JMenuItem();
        JMenu mnuPart = new JMenu();
        JMenuItem mnuPartListGet = new JMenuItem();
        JMenuItem mnuPartCost = new JMenuItem();
        JMenuItem mnuSetDefPtLoc = new JMenuItem();
        JMenuItem mnuPartGet = new JMenuItem();
        JMenuItem mnuLPList = new JMenuItem();
        JMenuItem mnuPartQuery = new JMenuItem();
        JMenuItem mnuSaveUPC = new JMenuItem();
        JMenu mnuPick = new JMenu();
        JMenuItem mnuGetPick = new JMenuItem();
        JMenuItem mnuPickQuery = new JMenuItem();
        JMenuItem mnuSavePic = new JMenuItem();
        JMenu mnuProduct = new JMenu();
        JMenuItem mnuProdGet = new JMenuItem();
        JMenuItem mnuProductPrice = new JMenuItem();
        JMenu mnuPurchaseOrder = new JMenu();
        JMenuItem mnuGetPOList = new JMenuItem();
        JMenu mnuReceiving = new JMenu();
        JMenuItem mnuGetReceipt = new JMenuItem();
        JMenuItem mnuRecList = new JMenuItem();
        JMenuItem mnuSaveReceipt = new JMenuItem();
        JMenu mnuReports = new JMenu();
        JMenuItem mnuPrtRpt = new JMenuItem();
        JMenuItem mnuAddReport = new JMenuItem();
        JMenuItem mnuEmailRpt = new JMenuItem();
        JMenu mnuSO = new JMenu();
        JMenuItem mnuRqCalcSO = new JMenuItem();
        JMenuItem mnuSaveDiscount = new JMenuItem();
        JMenuItem mnuIssueSO = new JMenuItem();
        JMenuItem mnuGetSOList = new JMenuItem();
        JMenuItem mnuLoadSO = new JMenuItem();
        JMenuItem mnuMakePayment = new JMenuItem();
        JMenuItem mnuQuickShip = new JMenuItem();
        JMenuItem mnuVoidSo = new JMenuItem();
        JMenu mnuShip = new JMenu();
        JMenuItem mnuGetShipment = new JMenuItem();
        JMenuItem mnuSaveShipment = new JMenuItem();
        JMenuItem mnuRqShip = new JMenuItem();
        JMenuItem mnuCarrierList = new JMenuItem();
        JMenuItem mnuGetShipList = new JMenuItem();
        JMenuItem mnuGetSNList = new JMenuItem();
        JMenu mnuVendor = new JMenu();
        JMenuItem mnuVendorGet = new JMenuItem();
        JMenuItem mnuVendorList = new JMenuItem();
        JMenuItem mnuNamList = new JMenuItem();
        JMenuItem mnuClose = new JMenuItem();
        JideMenu mnuSettings = new JideMenu();
        JMenuItem mnuChangeConnection = new JMenuItem();
        JMenuItem mnuKey = new JMenuItem();

        //======== this ========
        setName("this");

        //======== mnuFile ========
        {
            mnuFile.setText("File");
            mnuFile.setMnemonic('F');
            mnuFile.setName("mnuFile");

            //---- mnuOpenXml ----
            mnuOpenXml.setText("Open Request File");
            mnuOpenXml.setMnemonic('O');
            mnuOpenXml.setName("mnuOpenXml");
            // The listener ignores the ActionEvent and calls the handler; every item in this
            // method follows the same pattern, so behavior changes belong in the handler methods,
            // not here.
            mnuOpenXml.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    mnuOpenXmlActionPerformed();
                }
            });
            mnuFile.add(mnuOpenXml);

            //---- mnuSaveXml ----
            mnuSaveXml.setText("Save Request File");
            // 'S' is also the Settings menu's mnemonic. That one belongs to the menu bar, while
            // this one applies only while the File menu is open, so the two do not compete.
            mnuSaveXml.setMnemonic('S');
            mnuSaveXml.setName("mnuSaveXml");
            mnuSaveXml.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    mnuSaveXmlActionPerformed();
                }
            });
            mnuFile.add(mnuSaveXml);

            //-------- separator --------
            mnuFile.addSeparator();

            //---- mnuCkShowMsg ----
            mnuCkShowMsg.setText("Show Message Dialogs");
            mnuCkShowMsg.setMnemonic('M');
            // This is the only check box that starts selected. Its handler inverts
            // FsxFrame.showMessages without consulting the box, so the flag's own starting value
            // has to be true for the check mark to be accurate from the first click.
            mnuCkShowMsg.setSelected(true);
            mnuCkShowMsg.setName("mnuCkShowMsg");
            mnuCkShowMsg.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    mnuCkShowMsgActionPerformed();
                }
            });
            mnuFile.add(mnuCkShowMsg);

            //---- mnuCkShowResponse ----
            mnuCkShowResponse.setText("Show Fishbowl Response");
            mnuCkShowResponse.setMnemonic('X');
            // No setSelected call here, so this box starts unchecked; FsxFrame.showResponse needs
            // to start false for the mark to match the flag.
            mnuCkShowResponse.setName("mnuCkShowResponse");
            mnuCkShowResponse.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    mnuCkShowResponseActionPerformed();
                }
            });
            mnuFile.add(mnuCkShowResponse);

            //---- mnuCloseTabs ----
            mnuCloseTabs.setText("Close Tabs on Disconnect");
            // Starts unchecked and, unlike the other File entries, has no mnemonic, so it can be
            // reached only by mouse or arrow keys.
            mnuCloseTabs.setName("mnuCloseTabs");
            mnuCloseTabs.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    mnuCloseTabsActionPerformed();
                }
            });
            mnuFile.add(mnuCloseTabs);

            //-------- separator --------
            mnuFile.addSeparator();

            //---- mnuExit ----
            mnuExit.setText("Exit");
            mnuExit.setMnemonic('E');
            mnuExit.setName("mnuExit");
            mnuExit.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Runs closeApplication, which calls into the parent frame; choosing Exit
                    // before setParentFrame has run therefore cannot reach the frame.
                    closeApplication();
                }
            });
            mnuFile.add(mnuExit);
        }
        // Menus appear on the bar in the order they are added here: File, Tabs, then Settings.
        add(mnuFile);

        //======== mnuTabs ========
        {
            mnuTabs.setText("Tabs");
            mnuTabs.setMnemonic('T');
            mnuTabs.setName("mnuTabs");

            //======== mnuAddRq ========
            {
                // In the full layout this submenu lists Blank, Login and Logout, a separator, then
                // the category submenus in the order they are added below. The constructor may
                // replace all of it with the flat six-item list, so a new entry added here shows
                // up outside development only if it is also re-added there.
                mnuAddRq.setText("Add Request Tab");
                mnuAddRq.setMnemonic('A');
                mnuAddRq.setName("mnuAddRq");

                //---- mnuRqBlank ----
                mnuRqBlank.setText("Blank");
                mnuRqBlank.setMnemonic('B');
                mnuRqBlank.setName("mnuRqBlank");
                mnuRqBlank.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        mnuRqBlankActionPerformed();
                    }
                });
                mnuAddRq.add(mnuRqBlank);

                //---- mnuRqLogin ----
                mnuRqLogin.setText("Login");
                mnuRqLogin.setMnemonic('L');
                mnuRqLogin.setName("mnuRqLogin");
                mnuRqLogin.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        mnuRqLoginActionPerformed();
                    }
                });
                mnuAddRq.add(mnuRqLogin);

                //---- mnuRqLogout ----
                mnuRqLogout.setText("Logout");
                mnuRqLogout.setName("mnuRqLogout");
                mnuRqLogout.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        mnuRqLogoutActionPerformed();
                    }
                });
                mnuAddRq.add(mnuRqLogout);

                //-------- separator --------
                mnuAddRq.addSeparator();

                //======== mnuAccounting ========
                {
                    mnuAccounting.setText("Accounting");
                    mnuAccounting.setName("mnuAccounting");

                    //---- mnuGetActBal ----
                    mnuGetActBal.setText("Account Balance");
                    mnuGetActBal.setName("mnuGetActBal");
                    mnuGetActBal.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuGetActBalActionPerformed();
                        }
                    });
                    mnuAccounting.add(mnuGetActBal);

                    //---- mnuGetActList ----
                    mnuGetActList.setText("Account List");
                    mnuGetActList.setName("mnuGetActList");
                    mnuGetActList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuGetActListActionPerformed();
                        }
                    });
                    mnuAccounting.add(mnuGetActList);

                    //---- mnuSaveTaxRate ----
                    mnuSaveTaxRate.setText("Save Tax Rate");
                    mnuSaveTaxRate.setName("mnuSaveTaxRate");
                    mnuSaveTaxRate.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuSaveTaxRateActionPerformed();
                        }
                    });
                    mnuAccounting.add(mnuSaveTaxRate);
                }
                // Each category submenu is completed inside its own block before being attached
                // here, and the sequence of these add calls is the order the user sees.
                mnuAddRq.add(mnuAccounting);

                //======== mnuRqSubCustomer ========
                {
                    mnuRqSubCustomer.setText("Customer");
                    mnuRqSubCustomer.setName("mnuRqSubCustomer");

                    //---- mnuRqCustomerGet ----
                    mnuRqCustomerGet.setText("Get");
                    mnuRqCustomerGet.setName("mnuRqCustomerGet");
                    mnuRqCustomerGet.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuRqCustomerGetActionPerformed();
                        }
                    });
                    mnuRqSubCustomer.add(mnuRqCustomerGet);

                    //---- mnuRqCustomerList ----
                    mnuRqCustomerList.setText("List");
                    mnuRqCustomerList.setName("mnuRqCustomerList");
                    mnuRqCustomerList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuRqCustomerListActionPerformed();
                        }
                    });
                    mnuRqSubCustomer.add(mnuRqCustomerList);

                    //---- mnuRqCustomerNameList ----
                    mnuRqCustomerNameList.setText("Name List");
                    mnuRqCustomerNameList.setName("mnuRqCustomerNameList");
                    mnuRqCustomerNameList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuRqCustomerNameListActionPerformed();
                        }
                    });
                    mnuRqSubCustomer.add(mnuRqCustomerNameList);
                }
                mnuAddRq.add(mnuRqSubCustomer);

                //======== mnuInventory ========
                {
                    mnuInventory.setText("Inventory");
                    // Inventory's 'I' is the only mnemonic given to any category submenu; the
                    // other categories can be opened only by mouse or arrow keys.
                    mnuInventory.setMnemonic('I');
                    mnuInventory.setName("mnuInventory");

                    //---- mnuAddInventory ----
                    mnuAddInventory.setText("Add Inventory");
                    mnuAddInventory.setName("mnuAddInventory");
                    mnuAddInventory.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuAddInventoryActionPerformed();
                        }
                    });
                    mnuInventory.add(mnuAddInventory);

                    //---- mnuCycleCount ----
                    mnuCycleCount.setText("Cycle Count");
                    mnuCycleCount.setName("mnuCycleCount");
                    mnuCycleCount.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuCycleCountActionPerformed();
                        }
                    });
                    mnuInventory.add(mnuCycleCount);

                    //---- mnuInventoryQty ----
                    mnuInventoryQty.setText("Inventory Quantity");
                    mnuInventoryQty.setName("mnuInventoryQty");
                    mnuInventoryQty.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuInventoryQtyActionPerformed();
                        }
                    });
                    mnuInventory.add(mnuInventoryQty);

                    //---- mnuMove ----
                    mnuMove.setText("Move");
                    mnuMove.setName("mnuMove");
                    mnuMove.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuMoveActionPerformed();
                        }
                    });
                    mnuInventory.add(mnuMove);

                    //---- mnuTotalInv ----
                    mnuTotalInv.setText("Total Inventory");
                    mnuTotalInv.setName("mnuTotalInv");
                    mnuTotalInv.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuTotalInvActionPerformed();
                        }
                    });
                    mnuInventory.add(mnuTotalInv);

                    //---- mnuUOM ----
                    mnuUOM.setText("UOM");
                    mnuUOM.setName("mnuUOM");
                    mnuUOM.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuUOMActionPerformed();
                        }
                    });
                    mnuInventory.add(mnuUOM);
                }
                mnuAddRq.add(mnuInventory);

                //======== mnuImportExport ========
                {
                    // The last two entries of this submenu, Import List and Import Headers, are
                    // also among the six the constructor keeps, and trimming moves them straight
                    // into Add Request Tab.
                    mnuImportExport.setText("Import/Export");
                    mnuImportExport.setName("mnuImportExport");

                    //---- mnuExportFunc ----
                    mnuExportFunc.setText("Export");
                    mnuExportFunc.setName("mnuExportFunc");
                    mnuExportFunc.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuExportFuncActionPerformed();
                        }
                    });
                    mnuImportExport.add(mnuExportFunc);

                    //---- mnuImportFunc ----
                    mnuImportFunc.setText("Import");
                    mnuImportFunc.setName("mnuImportFunc");
                    mnuImportFunc.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuImportFuncActionPerformed();
                        }
                    });
                    mnuImportExport.add(mnuImportFunc);

                    //---- mnuExportList ----
                    mnuExportList.setText("Export List");
                    mnuExportList.setName("mnuExportList");
                    mnuExportList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuExportListActionPerformed();
                        }
                    });
                    mnuImportExport.add(mnuExportList);

                    //---- mnuImportList ----
                    mnuImportList.setText("Import List");
                    mnuImportList.setName("mnuImportList");
                    mnuImportList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuImportListActionPerformed();
                        }
                    });
                    mnuImportExport.add(mnuImportList);

                    //---- mnuImportHeader ----
                    mnuImportHeader.setText("Import Headers");
                    mnuImportHeader.setName("mnuImportHeader");
                    mnuImportHeader.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuImportHeaderActionPerformed();
                        }
                    });
                    mnuImportExport.add(mnuImportHeader);
                }
                mnuAddRq.add(mnuImportExport);

                //======== mnuGeneral ========
                {
                    // Execute Query in this submenu is also kept by trimming. Once it is moved
                    // out, this submenu, already detached from the menu, holds only Add Memo and
                    // Save Image, and neither can be reached.
                    mnuGeneral.setText("General");
                    mnuGeneral.setName("mnuGeneral");

                    //---- mnuAddMemo ----
                    mnuAddMemo.setText("Add Memo");
                    mnuAddMemo.setName("mnuAddMemo");
                    mnuAddMemo.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuAddMemoActionPerformed();
                        }
                    });
                    mnuGeneral.add(mnuAddMemo);

                    //---- mniSaveImage ----
                    mniSaveImage.setText("Save Image");
                    mniSaveImage.setName("mniSaveImage");
                    // Labelled "Save Image"; its handler, named with an mni prefix rather than
                    // mnu, sends SAVE_IMAGE.
                    mniSaveImage.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mniSaveImageActionPerformed();
                        }
                    });
                    mnuGeneral.add(mniSaveImage);

                    //---- mnuRqExecuteQuery ----
                    mnuRqExecuteQuery.setText("Execute Query");
                    mnuRqExecuteQuery.setName("mnuRqExecuteQuery");
                    mnuRqExecuteQuery.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuRqExecuteQueryActionPerformed();
                        }
                    });
                    mnuGeneral.add(mnuRqExecuteQuery);
                }
                mnuAddRq.add(mnuGeneral);

                //======== mnuLocation ========
                {
                    mnuLocation.setText("Location");
                    mnuLocation.setName("mnuLocation");

                    //---- mnuLocationGroup ----
                    mnuLocationGroup.setText("Group");
                    mnuLocationGroup.setName("mnuLocationGroup");
                    mnuLocationGroup.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuLocationGroupActionPerformed();
                        }
                    });
                    mnuLocation.add(mnuLocationGroup);

                    //---- mnuLocationList ----
                    mnuLocationList.setText("List");
                    mnuLocationList.setName("mnuLocationList");
                    mnuLocationList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuLocationListActionPerformed();
                        }
                    });
                    mnuLocation.add(mnuLocationList);

                    //---- mnuLocationQuery ----
                    mnuLocationQuery.setText("Query");
                    mnuLocationQuery.setName("mnuLocationQuery");
                    mnuLocationQuery.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuLocationQueryActionPerformed();
                        }
                    });
                    mnuLocation.add(mnuLocationQuery);
                }
                mnuAddRq.add(mnuLocation);

                //======== mnuManufacturing ========
                {
                    mnuManufacturing.setText("Manufacturing");
                    mnuManufacturing.setName("mnuManufacturing");

                    //---- mnuBuildBom ----
                    mnuBuildBom.setText("Build BOM");
                    mnuBuildBom.setName("mnuBuildBom");
                    mnuBuildBom.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuBuildBomActionPerformed();
                        }
                    });
                    mnuManufacturing.add(mnuBuildBom);

                    //---- mnuAddWoItemRq ----
                    mnuAddWoItemRq.setText("Add Item to Work Order");
                    mnuAddWoItemRq.setName("mnuAddWoItemRq");
                    // Labelled "Add Item to Work Order"; its handler sends ADD_WO_ITEM.
                    mnuAddWoItemRq.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuAddWoItemRqActionPerformed();
                        }
                    });
                    mnuManufacturing.add(mnuAddWoItemRq);
                }
                mnuAddRq.add(mnuManufacturing);

                //======== mnuPart ========
                {
                    mnuPart.setText("Part");
                    mnuPart.setName("mnuPart");

                    //---- mnuPartListGet ----
                    mnuPartListGet.setText("Advanced Search");
                    mnuPartListGet.setName("mnuPartListGet");
                    // The label reads "Advanced Search", but the request it opens is
                    // GET_PART_LIST, through mnuPartListGetActionPerformed.
                    mnuPartListGet.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuPartListGetActionPerformed();
                        }
                    });
                    mnuPart.add(mnuPartListGet);

                    //---- mnuPartCost ----
                    mnuPartCost.setText("Cost");
                    mnuPartCost.setName("mnuPartCost");
                    mnuPartCost.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuPartCostActionPerformed();
                        }
                    });
                    mnuPart.add(mnuPartCost);

                    //---- mnuSetDefPtLoc ----
                    mnuSetDefPtLoc.setText("Default Part Location");
                    mnuSetDefPtLoc.setName("mnuSetDefPtLoc");
                    // "Default Part Location" opens the SET_DEF_PART_LOC template.
                    mnuSetDefPtLoc.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuSetDefPtLocActionPerformed();
                        }
                    });
                    mnuPart.add(mnuSetDefPtLoc);

                    //---- mnuPartGet ----
                    mnuPartGet.setText("Get");
                    mnuPartGet.setName("mnuPartGet");
                    mnuPartGet.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuPartGetActionPerformed();
                        }
                    });
                    mnuPart.add(mnuPartGet);

                    //---- mnuLPList ----
                    mnuLPList.setText("Light Part List");
                    mnuLPList.setName("mnuLPList");
                    // "Light Part List" opens LIGHT_PART_LIST; the LP in the item and handler
                    // names stands for that label.
                    mnuLPList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuLPListActionPerformed();
                        }
                    });
                    mnuPart.add(mnuLPList);

                    //---- mnuPartQuery ----
                    mnuPartQuery.setText("Query");
                    mnuPartQuery.setName("mnuPartQuery");
                    mnuPartQuery.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuPartQueryActionPerformed();
                        }
                    });
                    mnuPart.add(mnuPartQuery);

                    //---- mnuSaveUPC ----
                    mnuSaveUPC.setText("Save UPC");
                    mnuSaveUPC.setName("mnuSaveUPC");
                    mnuSaveUPC.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuSaveUPCActionPerformed();
                        }
                    });
                    mnuPart.add(mnuSaveUPC);
                }
                mnuAddRq.add(mnuPart);

                //======== mnuPick ========
                {
                    mnuPick.setText("Pick");
                    mnuPick.setName("mnuPick");

                    //---- mnuGetPick ----
                    mnuGetPick.setText("Get");
                    mnuGetPick.setName("mnuGetPick");
                    mnuGetPick.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuGetPickActionPerformed();
                        }
                    });
                    mnuPick.add(mnuGetPick);

                    //---- mnuPickQuery ----
                    mnuPickQuery.setText("Query");
                    mnuPickQuery.setName("mnuPickQuery");
                    mnuPickQuery.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuPickQueryActionPerformed();
                        }
                    });
                    mnuPick.add(mnuPickQuery);

                    //---- mnuSavePic ----
                    mnuSavePic.setText("Save");
                    mnuSavePic.setName("mnuSavePic");
                    // The Pick menu's "Save" item is named mnuSavePic and opens the SAVE_PICK
                    // template.
                    mnuSavePic.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuSavePicActionPerformed();
                        }
                    });
                    mnuPick.add(mnuSavePic);
                }
                mnuAddRq.add(mnuPick);

                //======== mnuProduct ========
                {
                    mnuProduct.setText("Product");
                    mnuProduct.setName("mnuProduct");

                    //---- mnuProdGet ----
                    mnuProdGet.setText("Get");
                    mnuProdGet.setName("mnuProdGet");
                    mnuProdGet.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuProdGetActionPerformed();
                        }
                    });
                    mnuProduct.add(mnuProdGet);

                    //---- mnuProductPrice ----
                    mnuProductPrice.setText("Price");
                    mnuProductPrice.setName("mnuProductPrice");
                    mnuProductPrice.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuProductPriceActionPerformed();
                        }
                    });
                    mnuProduct.add(mnuProductPrice);
                }
                mnuAddRq.add(mnuProduct);

                //======== mnuPurchaseOrder ========
                {
                    mnuPurchaseOrder.setText("Purchase Order");
                    mnuPurchaseOrder.setName("mnuPurchaseOrder");

                    //---- mnuGetPOList ----
                    mnuGetPOList.setText("List");
                    mnuGetPOList.setName("mnuGetPOList");
                    // The only entry under Purchase Order; its "List" label opens GET_PO_LIST.
                    mnuGetPOList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuGetPOListActionPerformed();
                        }
                    });
                    mnuPurchaseOrder.add(mnuGetPOList);
                }
                mnuAddRq.add(mnuPurchaseOrder);

                //======== mnuReceiving ========
                {
                    mnuReceiving.setText("Receiving");
                    mnuReceiving.setName("mnuReceiving");

                    //---- mnuGetReceipt ----
                    mnuGetReceipt.setText("Get");
                    mnuGetReceipt.setName("mnuGetReceipt");
                    mnuGetReceipt.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuGetReceiptActionPerformed();
                        }
                    });
                    mnuReceiving.add(mnuGetReceipt);

                    //---- mnuRecList ----
                    mnuRecList.setText("List");
                    mnuRecList.setName("mnuRecList");
                    // Receiving's "List" item opens RECEIVING_LIST_RQ, a constant that differs in
                    // form from the other list templates.
                    mnuRecList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuRecListActionPerformed();
                        }
                    });
                    mnuReceiving.add(mnuRecList);

                    //---- mnuSaveReceipt ----
                    mnuSaveReceipt.setText("Save");
                    mnuSaveReceipt.setName("mnuSaveReceipt");
                    mnuSaveReceipt.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuSaveReceiptActionPerformed();
                        }
                    });
                    mnuReceiving.add(mnuSaveReceipt);
                }
                mnuAddRq.add(mnuReceiving);

                //======== mnuReports ========
                {
                    mnuReports.setText("Reports");
                    mnuReports.setName("mnuReports");

                    //---- mnuPrtRpt ----
                    mnuPrtRpt.setText("Print Report");
                    mnuPrtRpt.setName("mnuPrtRpt");
                    mnuPrtRpt.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuPrtRptActionPerformed();
                        }
                    });
                    mnuReports.add(mnuPrtRpt);

                    //---- mnuAddReport ----
                    mnuAddReport.setText("Save Report");
                    mnuAddReport.setName("mnuAddReport");
                    // Labelled "Save Report" although the item and handler are named AddReport; it
                    // opens SAVE_REPORT.
                    mnuAddReport.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuAddReportActionPerformed();
                        }
                    });
                    mnuReports.add(mnuAddReport);

                    //---- mnuEmailRpt ----
                    mnuEmailRpt.setText("Email Report");
                    mnuEmailRpt.setName("mnuEmailRpt");
                    mnuEmailRpt.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuEmailRptActionPerformed();
                        }
                    });
                    mnuReports.add(mnuEmailRpt);
                }
                mnuAddRq.add(mnuReports);

                //======== mnuSO ========
                {
                    mnuSO.setText("Sales Order");
                    mnuSO.setName("mnuSO");

                    //---- mnuRqCalcSO ----
                    mnuRqCalcSO.setText("Calculate");
                    mnuRqCalcSO.setName("mnuRqCalcSO");
                    mnuRqCalcSO.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuRqCalcSOActionPerformed();
                        }
                    });
                    mnuSO.add(mnuRqCalcSO);

                    //---- mnuSaveDiscount ----
                    mnuSaveDiscount.setText("Create Discount");
                    mnuSaveDiscount.setName("mnuSaveDiscount");
                    // Labelled "Create Discount", while the item, handler and template all use the
                    // word save: SAVE_DISCOUNT.
                    mnuSaveDiscount.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuSaveDiscountActionPerformed();
                        }
                    });
                    mnuSO.add(mnuSaveDiscount);

                    //---- mnuIssueSO ----
                    mnuIssueSO.setText("Issue");
                    mnuIssueSO.setName("mnuIssueSO");
                    mnuIssueSO.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuIssueSOActionPerformed();
                        }
                    });
                    mnuSO.add(mnuIssueSO);

                    //---- mnuGetSOList ----
                    mnuGetSOList.setText("List");
                    mnuGetSOList.setName("mnuGetSOList");
                    mnuGetSOList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuGetSOListActionPerformed();
                        }
                    });
                    mnuSO.add(mnuGetSOList);

                    //---- mnuLoadSO ----
                    mnuLoadSO.setText("Load");
                    mnuLoadSO.setName("mnuLoadSO");
                    mnuLoadSO.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuLoadSOActionPerformed();
                        }
                    });
                    mnuSO.add(mnuLoadSO);

                    //---- mnuMakePayment ----
                    mnuMakePayment.setText("Make Payment");
                    mnuMakePayment.setName("mnuMakePayment");
                    mnuMakePayment.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuMakePaymentActionPerformed();
                        }
                    });
                    mnuSO.add(mnuMakePayment);

                    //---- mnuQuickShip ----
                    mnuQuickShip.setText("Quick Ship");
                    mnuQuickShip.setName("mnuQuickShip");
                    mnuQuickShip.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuQuickShipActionPerformed();
                        }
                    });
                    mnuSO.add(mnuQuickShip);

                    //---- mnuVoidSo ----
                    mnuVoidSo.setText("Void");
                    mnuVoidSo.setName("mnuVoidSo");
                    mnuVoidSo.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuVoidSoActionPerformed();
                        }
                    });
                    mnuSO.add(mnuVoidSo);
                }
                mnuAddRq.add(mnuSO);

                //======== mnuShip ========
                {
                    mnuShip.setText("Ship");
                    mnuShip.setName("mnuShip");

                    //---- mnuGetShipment ----
                    mnuGetShipment.setText("Get");
                    mnuGetShipment.setName("mnuGetShipment");
                    mnuGetShipment.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuGetShipmentActionPerformed();
                        }
                    });
                    mnuShip.add(mnuGetShipment);

                    //---- mnuSaveShipment ----
                    mnuSaveShipment.setText("Save");
                    mnuSaveShipment.setName("mnuSaveShipment");
                    mnuSaveShipment.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuSaveShipmentActionPerformed();
                        }
                    });
                    mnuShip.add(mnuSaveShipment);

                    //---- mnuRqShip ----
                    mnuRqShip.setText("Ship Order");
                    mnuRqShip.setName("mnuRqShip");
                    // "Ship Order" opens the SHIP template through mnuRqShipActionPerformed.
                    mnuRqShip.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuRqShipActionPerformed();
                        }
                    });
                    mnuShip.add(mnuRqShip);

                    //---- mnuCarrierList ----
                    mnuCarrierList.setText("Carrier List");
                    mnuCarrierList.setName("mnuCarrierList");
                    // Carrier List sits under Ship; there is no separate carrier menu.
                    mnuCarrierList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuCarrierListActionPerformed();
                        }
                    });
                    mnuShip.add(mnuCarrierList);

                    //---- mnuGetShipList ----
                    mnuGetShipList.setText("Ship List");
                    mnuGetShipList.setName("mnuGetShipList");
                    mnuGetShipList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuGetShipListActionPerformed();
                        }
                    });
                    mnuShip.add(mnuGetShipList);

                    //---- mnuGetSNList ----
                    mnuGetSNList.setText("Ship Now List");
                    mnuGetSNList.setName("mnuGetSNList");
                    // "Ship Now List" opens GET_SHIP_NOW_LIST; the SN in the item and handler
                    // names abbreviates it.
                    mnuGetSNList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuGetSNListActionPerformed();
                        }
                    });
                    mnuShip.add(mnuGetSNList);
                }
                mnuAddRq.add(mnuShip);

                //======== mnuVendor ========
                {
                    mnuVendor.setText("Vendor");
                    mnuVendor.setName("mnuVendor");

                    //---- mnuVendorGet ----
                    mnuVendorGet.setText("Get");
                    mnuVendorGet.setName("mnuVendorGet");
                    mnuVendorGet.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuVendorGetActionPerformed();
                        }
                    });
                    mnuVendor.add(mnuVendorGet);

                    //---- mnuVendorList ----
                    mnuVendorList.setText("List");
                    mnuVendorList.setName("mnuVendorList");
                    mnuVendorList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuVendorListActionPerformed();
                        }
                    });
                    mnuVendor.add(mnuVendorList);

                    //---- mnuNamList ----
                    mnuNamList.setText("Name List");
                    mnuNamList.setName("mnuNamList");
                    // Vendor's "Name List" is named mnuNamList and opens VENDOR_NAME_LIST,
                    // separate from the customer Name List, which opens LIST_CUSTOMER_NAME.
                    mnuNamList.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            mnuNamListActionPerformed();
                        }
                    });
                    mnuVendor.add(mnuNamList);
                }
                mnuAddRq.add(mnuVendor);
            }
            // Add Request Tab is attached to Tabs only after all of its submenus are built. The
            // constructor keeps working on this same mnuAddRq instance afterwards, so its trimmed
            // contents still appear under Tabs.
            mnuTabs.add(mnuAddRq);

            //---- mnuClose ----
            mnuClose.setText("Close Tab");
            mnuClose.setMnemonic('C');
            mnuClose.setName("mnuClose");
            // Close Tab stays in the Tabs menu whether or not the request menu is trimmed, since
            // trimming only touches mnuAddRq.
            mnuClose.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    mnuCloseActionPerformed();
                }
            });
            mnuTabs.add(mnuClose);
        }
        // Tabs lands between File and Settings on the bar.
        add(mnuTabs);

        //======== mnuSettings ========
        {
            // Settings' 'S' is a menu-bar mnemonic, separate from the 'S' of Save Request File
            // inside the File menu.
            mnuSettings.setText("Settings");
            mnuSettings.setMnemonic('S');
            mnuSettings.setName("mnuSettings");

            //---- mnuChangeConnection ----
            mnuChangeConnection.setText("Change Connection");
            mnuChangeConnection.setMnemonic('C');
            mnuChangeConnection.setName("mnuChangeConnection");
            // Its 'C' mnemonic matches Close Tab's, but the two sit in different menus, so each
            // works only within its own open menu.
            mnuChangeConnection.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    changeConnection();
                }
            });
            mnuSettings.add(mnuChangeConnection);

            //---- mnuKey ----
            mnuKey.setText("Current Key");
            mnuKey.setMnemonic('K');
            mnuKey.setName("mnuKey");
            // Shows the current request key; the handler reads only static FsxFrame state, so it
            // works even before setParentFrame has been called.
            mnuKey.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    mnuKeyActionPerformed();
                }
            });
            mnuSettings.add(mnuKey);
        }
        // Settings is added last, so it is the rightmost menu on the bar.
        add(mnuSettings);
    }

}
