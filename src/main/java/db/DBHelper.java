/*
 * Stores the app's local records in one SQLite database file and gives the rest of the app plain
 * methods to insert, update, query and delete them. The records are sticky notes and their labels,
 * alarms, saved greetings, shareable PDFs, and per-page PDF edits with twenty text slots and five
 * image slots. It also keeps MP rows, each holding a background, a styled and positioned text, and
 * a positioned, rotated and scaled image. The table layouts are SQL strings built from the column
 * constants; onCreate runs them on first open, and onUpgrade drops every table and runs them
 * again. Each data method asks SQLiteOpenHelper for a handle, performs one insert, update, query
 * or delete, and closes the handle before returning, so no handle is kept between calls. Every
 * column except the autoincrement keys is text, and callers pass those keys back as strings to
 * pick the row to change or remove.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import db.res.PdfEditRes;
import db.res.PdfRes;

import wellelia.CurrentDate;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper decides when the schema hooks run: onCreate when the file has no schema version
 * yet, onUpgrade when the stored version is lower than DATABASE_VERSION. The table and column
 * strings below are written into the stored schema, so changing one without raising the version
 * leaves existing databases with the old names.
 */
public class DBHelper extends SQLiteOpenHelper {
    private String TAG = "DBHelper";
    //DB NAME AND VERSION
    private static final String DATABASE_NAME = "attention.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
     * drops and recreates all nine tables, so every stored note, label, alarm, greeting, PDF and
     * MP row is lost. onDowngrade is not overridden, so a stored version above this number makes
     * SQLiteOpenHelper's default implementation throw when the database is opened.
     */
    private static final int DATABASE_VERSION = 15;

    //TABLE ATTENTION
    private static final String TABLE_STICKY_NOTES = "ATTENTION";
    //TABLE LABELS_LIST
    private static final String TABLE_STICKY_LABELS = "LABELS_LIST";
    //COLUMN STICKY NOTES
    private static final String COLUMN_STICKY_ORDER_ID = "sticky_order_id";
    /**
     * Written only by UpdateSTICKYNOTES; SAVESTICKYNOTES leaves it out, so a newly inserted note
     * reads back with a null notes id until it is updated.
     */
    private static final String COLUMN_STICKY_NOTES_ID = "sticky_notes_id";
    /**
     * getSTICKYNOTES(String) matches this column with LIKE '%,<id>,%', so a note is found under a
     * label only if the label id sits between two commas in this text. For example, ",3,7,"
     * matches ids "3" and "7", but "3,7" matches neither.
     */
    private static final String COLUMN_STICKY_LABELS = "sticky_labels";
    private static final String COLUMN_STICKY_LABELS_CONTENT = "sticky_labels_content";
    private static final String COLUMN_STICKY_CREATE_DATE = "sticky_create_date";
    private static final String COLUMN_STICKY_UPDATE_DATE = "sticky_update_date";
    private static final String COLUMN_STICKY_HEADING = "sticky_heading";
    private static final String COLUMN_STICKY_CONTENT = "sticky_content";
    private static final String COLUMN_STICKY_REMAINDER = "sticky_remainder";
    private static final String COLUMN_STICKY_COLOR = "sticky_color";
    private static final String COLUMN_STICKY_FONT_STYLE = "sticky_font_style";
    //COLUMN STICKY LABELS
    private static final String COLUMN_STICKY_LABELS_ID = "sticky_LABELS_id";
    /**
     * These names mix upper and lower case, unlike the other constants. SQLite compares column
     * names without regard to case, so queries still find them whichever case is used.
     */
    private static final String COLUMN_STICKY_LABELS_NAME = "sticky_LABELS_name";
    /**
     * Stored as text like every non-key column, so it is saved and returned exactly as the
     * StickyLabels getter gives it. No method in this class counts notes to fill it.
     */
    private static final String COLUMN_STICKY_LABELS_COUNT = "sticky_LABELS_count";

    //TABLE_ALARM
    private static final String TABLE_ALARM = "alarm_data";
    //COLUMN_ALARM
    private static final String COLUMN_ALARM_ID = "sticky_alarm_id";
    /**
     * Alarm rows carry only a header and a content string beside their autoincrement id.
     * SAVEALARMTIME writes them, getTimeAlarm reads them, deleteIDALARM removes one by id, and no
     * method updates them.
     */
    private static final String COLUMN_ALARM_HEADER = "sticky_alarm_header";
    private static final String COLUMN_ALARM_CONTENT = "sticky_alarm_content";

    //TABLE SAVED_GREETING
    private static final String TABLE_SAVED_GREETING = "saved_greeting";
    //COLUMN SAVED_GREETING
    private static final String COLUMN_GREETING_ID = "greeting_id";
    /**
     * SAVEGREETING and UPDATEGREETING write all four of these columns at once; deleteGREETING
     * removes a greeting by its id.
     */
    private static final String COLUMN_GREETING_HEADER = "greeting_header";
    private static final String COLUMN_GREETING_IMAGE = "greeting_image";
    private static final String COLUMN_GREETING_IMAGE_LOWER = "greeting_image_lower";
    private static final String COLUMN_GREETING_DATE = "greeting_date";

    //TABLE PDF_SHARE
    private static final String TABLE_PDF_SHARE = "PDF_SHARE";
    //COLUMN PDF_SHARE
    private static final String COLUMN_PDF_ORDER_ID = "pdf_order_id";
    private static final String COLUMN_PDF_NAME = "pdf_name";
    /**
     * The page count is kept as text. SavePdf writes it and getPDFView returns it unchanged, and
     * nothing in this class does arithmetic on it.
     */
    private static final String COLUMN_PDF_NO_PAGE = "pdf_no_page";
    private static final String COLUMN_PDF_NORMAL_IMG = "pdf_normal_img";
    private static final String COLUMN_PDF_SAVE_IMG = "pdf_save_img";
    /**
     * Besides SavePdf, UpdatePdf also writes here, and it stores the string from
     * CurrentDate.getDateTime() in this column rather than a value from the caller.
     */
    private static final String COLUMN_PDF_ADD_TEXT = "pdf_add_text";
    private static final String COLUMN_PDF_ADD_IMG = "pdf_add_img";
    //table pdf_edit
    private static final String TABLE_PDF_EDIT = "PDF_EDIT";
    //column pdf_edit
    private static final String COLUMN_PDF_EDIT_ORDER_ID = "pdf_edit_order_id";
    /**
     * Not the key of PDF_EDIT: several page rows can share one value. getPDFEditView and
     * getPdfEditView return every row that has it, and the page updates match on this value
     * together with the row's own order id.
     */
    private static final String COLUMN_PDF_EDIT_ID = "pdf_edit_id";
    private static final String COLUMN_PDF_EDIT_NAME = "pdf_edit_name";
    /**
     * Page number kept as text. getPDFEditView returns rows in the query's own order and does not
     * sort by this column.
     */
    private static final String COLUMN_PDF_EDIT_PAGE_NO = "pdf_edit_page_no";
    private static final String COLUMN_PDF_EDIT_NORMAL_IMG = "pdf_edit_normal_img";
    private static final String COLUMN_PDF_EDIT_SAVE_IMG = "pdf_edit_save_img";
    private static final String COLUMN_PDF_EDIT_ADD_TEXT = "pdf_edit_add_text";
    private static final String COLUMN_PDF_EDIT_ADD_IMG = "pdf_edit_add_img";
    //pdf_edit_text
    private static final String COLUMN_EDIT_TV_ONE = "pdf_edit_tv_one";
    /**
     * Each of the twenty text slots uses four columns: the text, its size, and its x and y. Slot n
     * is the nth group of four in declaration order, and updateEditPDF's positions 1 to 20 select
     * these groups in the same order.
     */
    private static final String COLUMN_EDIT_TV_ONE_SIZE = "pdf_edit_tv_one_size";
    private static final String COLUMN_EDIT_TV_ONE_X = "pdf_edit_tv_one_x";
    private static final String COLUMN_EDIT_TV_ONE_Y = "pdf_edit_tv_one_y";
    private static final String COLUMN_EDIT_TV_TWO = "pdf_edit_tv_two";
    private static final String COLUMN_EDIT_TV_TWO_SIZE = "pdf_edit_tv_two_size";
    private static final String COLUMN_EDIT_TV_TWO_X = "pdf_edit_tv_two_x";
    private static final String COLUMN_EDIT_TV_TWO_Y = "pdf_edit_tv_two_y";
    private static final String COLUMN_EDIT_TV_THREE = "pdf_edit_tv_three";
    private static final String COLUMN_EDIT_TV_THREE_SIZE = "pdf_edit_tv_three_size";
    private static final String COLUMN_EDIT_TV_THREE_X = "pdf_edit_tv_three_x";
    private static final String COLUMN_EDIT_TV_THREE_Y = "pdf_edit_tv_three_y";
    private static final String COLUMN_EDIT_TV_FOUR = "pdf_edit_tv_four";
    private static final String COLUMN_EDIT_TV_FOUR_SIZE = "pdf_edit_tv_four_size";
    private static final String COLUMN_EDIT_TV_FOUR_X = "pdf_edit_tv_four_x";
    private static final String COLUMN_EDIT_TV_FOUR_Y = "pdf_edit_tv_four_y";
    private static final String COLUMN_EDIT_TV_FIVE = "pdf_edit_tv_five";
    private static final String COLUMN_EDIT_TV_FIVE_SIZE = "pdf_edit_tv_five_size";
    private static final String COLUMN_EDIT_TV_FIVE_X = "pdf_edit_tv_five_x";
    private static final String COLUMN_EDIT_TV_FIVE_Y = "pdf_edit_tv_five_y";
    private static final String COLUMN_EDIT_TV_SIX = "pdf_edit_tv_six";
    private static final String COLUMN_EDIT_TV_SIX_SIZE = "pdf_edit_tv_six_size";
    private static final String COLUMN_EDIT_TV_SIX_X = "pdf_edit_tv_six_x";
    private static final String COLUMN_EDIT_TV_SIX_Y = "pdf_edit_tv_six_y";
    private static final String COLUMN_EDIT_TV_SEVEN = "pdf_edit_tv_seven";
    private static final String COLUMN_EDIT_TV_SEVEN_SIZE = "pdf_edit_tv_seven_size";
    private static final String COLUMN_EDIT_TV_SEVEN_X = "pdf_edit_tv_seven_x";
    private static final String COLUMN_EDIT_TV_SEVEN_Y = "pdf_edit_tv_seven_y";
    private static final String COLUMN_EDIT_TV_EIG = "pdf_edit_tv_eight";
    private static final String COLUMN_EDIT_TV_EIG_SIZE = "pdf_edit_tv_eight_size";
    private static final String COLUMN_EDIT_TV_EIG_X = "pdf_edit_tv_eight_x";
    private static final String COLUMN_EDIT_TV_EIG_Y = "pdf_edit_tv_eight_y";
    private static final String COLUMN_EDIT_TV_NIN = "pdf_edit_tv_nine";
    private static final String COLUMN_EDIT_TV_NIN_SIZE = "pdf_edit_tv_nine_size";
    private static final String COLUMN_EDIT_TV_NIN_X = "pdf_edit_tv_nine_x";
    private static final String COLUMN_EDIT_TV_NIN_Y = "pdf_edit_tv_nine_y";
    private static final String COLUMN_EDIT_TV_TEN = "pdf_edit_tv_ten";
    private static final String COLUMN_EDIT_TV_TEN_SIZE = "pdf_edit_tv_ten_size";
    private static final String COLUMN_EDIT_TV_TEN_X = "pdf_edit_tv_ten_x";
    private static final String COLUMN_EDIT_TV_TEN_Y = "pdf_edit_tv_ten_y";
    /**
     * Slot 11 of the text slots; updateEditPDF position 11 and the AddTxtEle accessors map to
     * these four columns.
     */
    private static final String COLUMN_EDIT_TV_ELN = "pdf_edit_tv_eln";
    private static final String COLUMN_EDIT_TV_ELN_SIZE = "pdf_edit_tv_eln_size";
    private static final String COLUMN_EDIT_TV_ELN_X = "pdf_edit_tv_eln_x";
    private static final String COLUMN_EDIT_TV_ELN_Y = "pdf_edit_tv_eln_y";
    /**
     * Slot 12 of the text slots; position 12 and the AddTxtTwel accessors map to these four
     * columns.
     */
    private static final String COLUMN_EDIT_TV_TWL = "pdf_edit_tv_twl";
    private static final String COLUMN_EDIT_TV_TWL_SIZE = "pdf_edit_tv_twl_size";
    private static final String COLUMN_EDIT_TV_TWL_X = "pdf_edit_tv_twl_x";
    private static final String COLUMN_EDIT_TV_TWL_Y = "pdf_edit_tv_twl_y";
    /**
     * Slot 13 of the text slots; position 13 and the AddTxtThreety accessors map to these four
     * columns.
     */
    private static final String COLUMN_EDIT_TV_TRI = "pdf_edit_tv_tri";
    private static final String COLUMN_EDIT_TV_TRI_SIZE = "pdf_edit_tv_tri_size";
    private static final String COLUMN_EDIT_TV_TRI_X = "pdf_edit_tv_tri_x";
    private static final String COLUMN_EDIT_TV_TRI_Y = "pdf_edit_tv_tri_y";
    /**
     * Slot 14 of the text slots; position 14 and the AddTxtFourty accessors map to these four
     * columns.
     */
    private static final String COLUMN_EDIT_TV_FOURTY = "pdf_edit_tv_fourty";
    private static final String COLUMN_EDIT_TV_FOURTY_SIZE = "pdf_edit_tv_fourty_size";
    private static final String COLUMN_EDIT_TV_FOURTY_X = "pdf_edit_tv_fourty_x";
    private static final String COLUMN_EDIT_TV_FOURTY_Y = "pdf_edit_tv_fourty_y";
    /**
     * Slot 15 of the text slots; position 15 and the AddTxtFifty accessors map to these four
     * columns.
     */
    private static final String COLUMN_EDIT_TV_FIFTY = "pdf_edit_tv_fifty";
    private static final String COLUMN_EDIT_TV_FIFTY_SIZE = "pdf_edit_tv_fifty_size";
    private static final String COLUMN_EDIT_TV_FIFTY_X = "pdf_edit_tv_fifty_x";
    private static final String COLUMN_EDIT_TV_FIFTY_Y = "pdf_edit_tv_fifty_y";
    /**
     * Slot 16 of the text slots; position 16 and the AddTxtSixteen accessors map to these four
     * columns, so the constant name and the accessor name differ for the same slot.
     */
    private static final String COLUMN_EDIT_TV_SIXTY = "pdf_edit_tv_sixty";
    private static final String COLUMN_EDIT_TV_SIXTY_SIZE = "pdf_edit_tv_sixty_size";
    private static final String COLUMN_EDIT_TV_SIXTY_X = "pdf_edit_tv_sixty_x";
    private static final String COLUMN_EDIT_TV_SIXTY_Y = "pdf_edit_tv_sixty_y";
    /**
     * Slot 17 of the text slots; position 17 and the AddTxtSeveteen accessors map to these four
     * columns.
     */
    private static final String COLUMN_EDIT_TV_SEVENTEN = "pdf_edit_tv_seventeen";
    private static final String COLUMN_EDIT_TV_SEVENTEN_SIZE = "pdf_edit_tv_seventeen_size";
    private static final String COLUMN_EDIT_TV_SEVENTEN_X = "pdf_edit_tv_seventeen_x";
    private static final String COLUMN_EDIT_TV_SEVENTEN_Y = "pdf_edit_tv_seventeen_y";
    /**
     * Slot 18 of the text slots; position 18 and the AddTxtEighteen accessors map to these four
     * columns.
     */
    private static final String COLUMN_EDIT_TV_EIGHTEEN = "pdf_edit_tv_eighteen";
    private static final String COLUMN_EDIT_TV_EIGHTEEN_SIZE = "pdf_edit_tv_eighteen_size";
    private static final String COLUMN_EDIT_TV_EIGHTEEN_X = "pdf_edit_tv_eighteen_x";
    private static final String COLUMN_EDIT_TV_EIGHTEEN_Y = "pdf_edit_tv_eighteen_y";
    /**
     * Slot 19 of the text slots; position 19 and the AddTxtNinteen accessors map to these four
     * columns.
     */
    private static final String COLUMN_EDIT_TV_NINTEEN = "pdf_edit_tv_ninteen";
    private static final String COLUMN_EDIT_TV_NINTEEN_SIZE = "pdf_edit_tv_ninteen_size";
    private static final String COLUMN_EDIT_TV_NINTEEN_X = "pdf_edit_tv_ninteen_x";
    private static final String COLUMN_EDIT_TV_NINTEEN_Y = "pdf_edit_tv_ninteen_y";
    /**
     * Slot 20, the last text slot; position 20 and the AddTxtTweenty accessors map to these four
     * columns.
     */
    private static final String COLUMN_EDIT_TV_TWEENTY = "pdf_edit_tv_tweenty";
    private static final String COLUMN_EDIT_TV_TWEENTY_SIZE = "pdf_edit_tv_tweenty_size";
    private static final String COLUMN_EDIT_TV_TWEENTY_X = "pdf_edit_tv_tweenty_x";
    private static final String COLUMN_EDIT_TV_TWEENTY_Y = "pdf_edit_tv_tweenty_y";
    //pdf_edit_img
    private static final String COLUMN_EDIT_IV_DLG = "pdf_edit_iv_dlg";
    /**
     * Five image slots follow, each with the image value, its x, its y and its size, and
     * updateEditPDF and updateEditImgPDF address them as positions 21 to 25. The single
     * pdf_edit_iv_dlg column belongs to the whole page row, not to one slot. Whichever slot
     * updateEditImgPDF writes last decides its value, and updateViewDlg resets it to "0".
     */
    private static final String COLUMN_EDIT_IV_ONE = "pdf_edit_iv_one";
    private static final String COLUMN_EDIT_IV_ONE_X = "pdf_edit_iv_one_x";
    private static final String COLUMN_EDIT_IV_ONE_Y = "pdf_edit_iv_one_y";
    private static final String COLUMN_EDIT_IV_ONE_SIZE = "pdf_edit_iv_one_size";
    private static final String COLUMN_EDIT_IV_TWO = "pdf_edit_iv_two";
    private static final String COLUMN_EDIT_IV_TWO_X = "pdf_edit_iv_two_x";
    private static final String COLUMN_EDIT_IV_TWO_Y = "pdf_edit_iv_two_y";
    private static final String COLUMN_EDIT_IV_TWO_SIZE = "pdf_edit_iv_two_size";
    private static final String COLUMN_EDIT_IV_THREE = "pdf_edit_iv_three";
    private static final String COLUMN_EDIT_IV_THREE_X = "pdf_edit_iv_three_x";
    private static final String COLUMN_EDIT_IV_THREE_Y = "pdf_edit_iv_three_y";
    private static final String COLUMN_EDIT_IV_THREE_SIZE = "pdf_edit_iv_three_size";
    private static final String COLUMN_EDIT_IV_FOUR = "pdf_edit_iv_four";
    private static final String COLUMN_EDIT_IV_FOUR_X = "pdf_edit_iv_four_x";
    private static final String COLUMN_EDIT_IV_FOUR_Y = "pdf_edit_iv_four_y";
    private static final String COLUMN_EDIT_IV_FOUR_SIZE = "pdf_edit_iv_four_size";
    private static final String COLUMN_EDIT_IV_FIVE = "pdf_edit_iv_five";
    private static final String COLUMN_EDIT_IV_FIVE_X = "pdf_edit_iv_five_x";
    private static final String COLUMN_EDIT_IV_FIVE_Y = "pdf_edit_iv_five_y";
    private static final String COLUMN_EDIT_IV_FIVE_SIZE = "pdf_edit_iv_five_size";
    //table mp
    private static final String TABLE_MP_ADD_EDIT = "MP_ADD_EDIT";
    //coulumns mp
    private static final String CLM_MP_ORDER_ID = "mp_order_id";
    /**
     * In MP_SAVED this value groups rows: getSAVEDMP returns, and deleteSavedMpListInner deletes,
     * every row whose sequence id equals the given string.
     */
    private static final String CLM_MP_SEQUENCE_ID = "mp_sequence_id";
    private static final String CLM_MP_BG_IMG = "mp_bg_img";
    private static final String CLM_MP_TEXT = "mp_text";
    private static final String CLM_MP_TEXT_STYLE = "mp_text_style";
    private static final String CLM_MP_TEXT_SIZE = "mp_text_size";
    private static final String CLM_MP_TEXT_COLOR = "mp_text_color";
    private static final String CLM_MP_TEXT_ALIGN = "mp_text_align";
    private static final String CLM_MP_TEXT_POS_X = "mp_text_pos_x";
    private static final String CLM_MP_TEXT_POS_Y = "mp_text_pos_y";

    /**
     * Declared with the text columns but placed after the image position columns in both MP
     * layouts. Column order in the SQL does not matter to the reads, which look every column up by
     * name.
     */
    private static final String CLM_MP_TEXT_IMG = "mp_text_img";
    private static final String CLM_MP_IMG = "mp_img";
    private static final String CLM_MP_IMG_POS_X = "mp_img_pos_x";
    private static final String CLM_MP_IMG_POS_Y = "mp_img_pos_y";
    /**
     * Last column in both MP layouts. Like the others it is text, so the value is stored exactly
     * as MPRes returns it.
     */
    private static final String CLM_MP_IMG_PATH = "mp_img_path";
    /**
     * The Java constant names and the stored names differ here: rotation and scale are stored as
     * mp_img_pos_rotation and mp_img_pos_scale. Every method uses the constants, so renaming a
     * constant is harmless, but changing its string changes the stored column name.
     */
    private static final String CLM_MP_IMG_ROTATION = "mp_img_pos_rotation";
    private static final String CLM_MP_IMG_SCALE = "mp_img_pos_scale";

    //table mp_saved
    private static final String TABLE_MP_SAVED = "MP_SAVED";
    /**
     * MP_SAVED has exactly the same columns as MP_ADD_EDIT, which lets SAVEDMP, EditSave,
     * UPDATESAVEDMP, getMP and getSAVEDMP share one MPRes field mapping. A column added to one
     * layout has to be added to the other and to those methods. This string is an instance field,
     * built once for each DBHelper object.
     */
    private String CREATE_MP_SAVED_TABLE = "create table " + TABLE_MP_SAVED + " ("
            + CLM_MP_ORDER_ID + " integer primary key autoincrement ,"
            + CLM_MP_SEQUENCE_ID + " text, "
            + CLM_MP_BG_IMG + " text, "
            + CLM_MP_TEXT + " text, "
            + CLM_MP_TEXT_STYLE + " text, "
            + CLM_MP_TEXT_SIZE + " text, "
            + CLM_MP_TEXT_COLOR + " text, "
            + CLM_MP_TEXT_ALIGN + " text, "
            + CLM_MP_TEXT_POS_X + " text, "
            + CLM_MP_TEXT_POS_Y + " text,"
            + CLM_MP_IMG + " text, "
            + CLM_MP_IMG_POS_X + " text, "
            + CLM_MP_IMG_POS_Y + " text, "
            + CLM_MP_TEXT_IMG + " text, "
            + CLM_MP_IMG_ROTATION + " text, "
            + CLM_MP_IMG_SCALE + " text, "

            + CLM_MP_IMG_PATH + " text "
            + ")";
    //table mp_saved_list
    private  static final String TABLE_MP_SAVED_LIST = "MP_SAVED_LIST";
    //column mp_saved_list
    private static final String CLM_SAVED_MP_ID = "mp_saved_id";
    private static final String CLM_SAVED_MP_BG_IMG = "mp_saved_mp_bg_img";
    /**
     * getSAVEDLISTMP filters on this column, not on mp_saved_id, so list entries are grouped by
     * whatever value callers store here.
     */
    private static final String CLM_SAVED_MP_OPT = "mp_saved_opt";
    private static final String CLM_SAVED_MP_OTHER = "mp_saved_other";
    /**
     * Four columns: the autoincrement id and three text values. Unlike the other tables,
     * SAVEDMPLIST writes the id itself instead of always leaving it to SQLite.
     */
    private String CREATE_SAVED_MP_LIST = "create table " + TABLE_MP_SAVED_LIST + " ("
            + CLM_SAVED_MP_ID + " integer primary key autoincrement ,"
            + CLM_SAVED_MP_BG_IMG + " text, "
            + CLM_SAVED_MP_OPT + " text, "
            + CLM_SAVED_MP_OTHER + " text "
            + ")";
    //coulumns sticky notes
    private String CREATE_STICKY_NOTES_TABLE = "create table " + TABLE_STICKY_NOTES + " ("
            + COLUMN_STICKY_ORDER_ID + " integer primary key autoincrement ,"
            + COLUMN_STICKY_NOTES_ID + " text, "
            + COLUMN_STICKY_CREATE_DATE + " text, "
            + COLUMN_STICKY_LABELS + " text, "
            + COLUMN_STICKY_UPDATE_DATE + " text, "
            + COLUMN_STICKY_HEADING + " text, "
            + COLUMN_STICKY_CONTENT + " text, "
            + COLUMN_STICKY_LABELS_CONTENT + " text, "
            + COLUMN_STICKY_REMAINDER + " text, "
            + COLUMN_STICKY_COLOR + " text, "
            + COLUMN_STICKY_FONT_STYLE + " text "
            + ")";
    //coulumns sticky labels
    private String CREATE_STICKY_LABELS_TABLE = "create table " + TABLE_STICKY_LABELS + " ("
            + COLUMN_STICKY_LABELS_ID + " integer primary key autoincrement ,"
            + COLUMN_STICKY_LABELS_COUNT + " text, "
            + COLUMN_STICKY_LABELS_NAME + " text "
            + ")";
    //coulumns alarm
    private String CREATE_ALARM_TABLE = "create table " + TABLE_ALARM + " ("
            + COLUMN_ALARM_ID + " integer primary key autoincrement ,"
            + COLUMN_ALARM_HEADER + " text, "
            + COLUMN_ALARM_CONTENT + " text "
            + ")";
    //coulumns greeting
    private String CREATE_GREETING_TABLE = "create table " + TABLE_SAVED_GREETING + " ("
            + COLUMN_GREETING_ID + " integer primary key autoincrement ,"
            + COLUMN_GREETING_HEADER + " text, "
            + COLUMN_GREETING_IMAGE + " text, "
            + COLUMN_GREETING_IMAGE_LOWER + " text, "
            + COLUMN_GREETING_DATE + " text "
            + ")";
    //coulumns pdf
    private String CREATE_PDF_SHARE_TABLE = "create table " + TABLE_PDF_SHARE + " ("
            + COLUMN_PDF_ORDER_ID + " integer primary key autoincrement ,"
            + COLUMN_PDF_NAME + " text, "
            + COLUMN_PDF_NO_PAGE + " text, "
            + COLUMN_PDF_NORMAL_IMG + " text, "
            + COLUMN_PDF_SAVE_IMG + " text, "
            + COLUMN_PDF_ADD_IMG + " text, "
            + COLUMN_PDF_ADD_TEXT + " text "
            + ")";
    //coulumns mp
    private String CREATE_MP_TABLE = "create table " + TABLE_MP_ADD_EDIT + " ("
            + CLM_MP_ORDER_ID + " integer primary key autoincrement ,"
            + CLM_MP_SEQUENCE_ID + " text, "
            + CLM_MP_BG_IMG + " text, "
            + CLM_MP_TEXT + " text, "
            + CLM_MP_TEXT_STYLE + " text, "
            + CLM_MP_TEXT_SIZE + " text, "
            + CLM_MP_TEXT_COLOR + " text, "
            + CLM_MP_TEXT_ALIGN + " text, "
            + CLM_MP_TEXT_POS_X + " text, "
            + CLM_MP_TEXT_POS_Y + " text,"
            + CLM_MP_IMG + " text, "
            + CLM_MP_IMG_POS_X + " text, "
            + CLM_MP_IMG_POS_Y + " text, "
            + CLM_MP_TEXT_IMG + " text, "
            + CLM_MP_IMG_ROTATION + " text, "
            + CLM_MP_IMG_SCALE + " text, "

            + CLM_MP_IMG_PATH + " text "
            + ")";
    //coulumns pdf_edit
    private String CREATE_PDF_EDIT_TABLE = "create table " + TABLE_PDF_EDIT + " ("
            + COLUMN_PDF_EDIT_ORDER_ID + " integer primary key autoincrement ,"
            + COLUMN_PDF_EDIT_ID + " text, "
            + COLUMN_PDF_EDIT_NAME + " text, "
            + COLUMN_PDF_EDIT_PAGE_NO + " text, "
            + COLUMN_PDF_EDIT_NORMAL_IMG + " text, "
            + COLUMN_PDF_EDIT_SAVE_IMG + " text, "
            + COLUMN_PDF_EDIT_ADD_TEXT + " text, "
            + COLUMN_PDF_EDIT_ADD_IMG + " text ,"

            /*text*/
            + COLUMN_EDIT_TV_ONE + " text, "
            + COLUMN_EDIT_TV_ONE_X + " text, "
            + COLUMN_EDIT_TV_ONE_Y + " text, "
            + COLUMN_EDIT_TV_ONE_SIZE + " text, "
            + COLUMN_EDIT_TV_TWO + " text, "
            + COLUMN_EDIT_TV_TWO_X + " text, "
            + COLUMN_EDIT_TV_TWO_Y + " text, "
            + COLUMN_EDIT_TV_TWO_SIZE + " text, "
            + COLUMN_EDIT_TV_THREE + " text, "
            + COLUMN_EDIT_TV_THREE_X + " text, "
            + COLUMN_EDIT_TV_THREE_Y + " text, "
            + COLUMN_EDIT_TV_THREE_SIZE + " text, "
            + COLUMN_EDIT_TV_FOUR + " text, "
            + COLUMN_EDIT_TV_FOUR_X + " text, "
            + COLUMN_EDIT_TV_FOUR_Y + " text, "
            + COLUMN_EDIT_TV_FOUR_SIZE + " text, "
            + COLUMN_EDIT_TV_FIVE + " text, "
            + COLUMN_EDIT_TV_FIVE_X + " text, "
            + COLUMN_EDIT_TV_FIVE_Y + " text, "
            + COLUMN_EDIT_TV_FIVE_SIZE + " text, "
            + COLUMN_EDIT_TV_SIX + " text, "
            + COLUMN_EDIT_TV_SIX_X + " text, "
            + COLUMN_EDIT_TV_SIX_Y + " text, "
            + COLUMN_EDIT_TV_SIX_SIZE + " text, "
            + COLUMN_EDIT_TV_SEVEN + " text, "
            + COLUMN_EDIT_TV_SEVEN_X + " text, "
            + COLUMN_EDIT_TV_SEVEN_Y + " text, "
            + COLUMN_EDIT_TV_SEVEN_SIZE + " text, "
            + COLUMN_EDIT_TV_EIG + " text, "
            + COLUMN_EDIT_TV_EIG_X + " text, "
            + COLUMN_EDIT_TV_EIG_Y + " text, "
            + COLUMN_EDIT_TV_EIG_SIZE + " text, "
            + COLUMN_EDIT_TV_NIN + " text, "
            + COLUMN_EDIT_TV_NIN_X + " text, "
            + COLUMN_EDIT_TV_NIN_Y + " text, "
            + COLUMN_EDIT_TV_NIN_SIZE + " text, "
            + COLUMN_EDIT_TV_TEN + " text, "
            + COLUMN_EDIT_TV_TEN_X + " text, "
            + COLUMN_EDIT_TV_TEN_Y + " text, "
            + COLUMN_EDIT_TV_TEN_SIZE + " text, "
            + COLUMN_EDIT_TV_ELN + " text, "
            + COLUMN_EDIT_TV_ELN_X + " text, "
            + COLUMN_EDIT_TV_ELN_Y + " text, "
            + COLUMN_EDIT_TV_ELN_SIZE + " text, "
            + COLUMN_EDIT_TV_TWL + " text, "
            + COLUMN_EDIT_TV_TWL_X + " text, "
            + COLUMN_EDIT_TV_TWL_Y + " text, "
            + COLUMN_EDIT_TV_TWL_SIZE + " text, "
            + COLUMN_EDIT_TV_TRI + " text, "
            + COLUMN_EDIT_TV_TRI_X + " text, "
            + COLUMN_EDIT_TV_TRI_Y + " text, "
            + COLUMN_EDIT_TV_TRI_SIZE + " text, "
            + COLUMN_EDIT_TV_FOURTY + " text, "
            + COLUMN_EDIT_TV_FOURTY_X + " text, "
            + COLUMN_EDIT_TV_FOURTY_Y + " text, "
            + COLUMN_EDIT_TV_FOURTY_SIZE + " text, "
            + COLUMN_EDIT_TV_FIFTY + " text, "
            + COLUMN_EDIT_TV_FIFTY_X + " text, "
            + COLUMN_EDIT_TV_FIFTY_Y + " text, "
            + COLUMN_EDIT_TV_FIFTY_SIZE + " text, "
            + COLUMN_EDIT_TV_SIXTY + " text, "
            + COLUMN_EDIT_TV_SIXTY_X + " text, "
            + COLUMN_EDIT_TV_SIXTY_Y + " text, "
            + COLUMN_EDIT_TV_SIXTY_SIZE + " text, "
            + COLUMN_EDIT_TV_SEVENTEN + " text, "
            + COLUMN_EDIT_TV_SEVENTEN_X + " text, "
            + COLUMN_EDIT_TV_SEVENTEN_Y + " text, "
            + COLUMN_EDIT_TV_SEVENTEN_SIZE + " text, "
            + COLUMN_EDIT_TV_EIGHTEEN + " text, "
            + COLUMN_EDIT_TV_EIGHTEEN_X + " text, "
            + COLUMN_EDIT_TV_EIGHTEEN_Y + " text, "
            + COLUMN_EDIT_TV_EIGHTEEN_SIZE + " text, "
            + COLUMN_EDIT_TV_NINTEEN + " text, "
            + COLUMN_EDIT_TV_NINTEEN_X + " text, "
            + COLUMN_EDIT_TV_NINTEEN_Y + " text, "
            + COLUMN_EDIT_TV_NINTEEN_SIZE + " text, "
            + COLUMN_EDIT_TV_TWEENTY + " text, "
            + COLUMN_EDIT_TV_TWEENTY_X + " text, "
            + COLUMN_EDIT_TV_TWEENTY_Y + " text, "
            + COLUMN_EDIT_TV_TWEENTY_SIZE + " text, "

            /*IMG*/
            + COLUMN_EDIT_IV_DLG + " text, "
            + COLUMN_EDIT_IV_ONE + " text, "
            + COLUMN_EDIT_IV_ONE_X + " text, "
            + COLUMN_EDIT_IV_ONE_Y + " text, "
            + COLUMN_EDIT_IV_ONE_SIZE + " text, "
            + COLUMN_EDIT_IV_TWO + " text, "
            + COLUMN_EDIT_IV_TWO_X + " text, "
            + COLUMN_EDIT_IV_TWO_Y + " text, "
            + COLUMN_EDIT_IV_TWO_SIZE + " text, "
            + COLUMN_EDIT_IV_THREE + " text, "
            + COLUMN_EDIT_IV_THREE_X + " text, "
            + COLUMN_EDIT_IV_THREE_Y + " text, "
            + COLUMN_EDIT_IV_THREE_SIZE + " text, "
            + COLUMN_EDIT_IV_FOUR + " text, "
            + COLUMN_EDIT_IV_FOUR_X + " text, "
            + COLUMN_EDIT_IV_FOUR_Y + " text, "
            + COLUMN_EDIT_IV_FOUR_SIZE + " text, "
            + COLUMN_EDIT_IV_FIVE + " text, "
            + COLUMN_EDIT_IV_FIVE_X + " text, "
            + COLUMN_EDIT_IV_FIVE_Y + " text, "
            + COLUMN_EDIT_IV_FIVE_SIZE + " text "

            + ")";


    /**
     * Passing a null CursorFactory makes queries return SQLite's default cursors. The database
     * file is not opened here, only when a method first calls getReadableDatabase or
     * getWritableDatabase.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        context.getDatabasePath(DATABASE_NAME).getAbsolutePath();
    }


    /**
     * Runs only when the database has no schema version yet. SQLiteOpenHelper wraps it in a
     * transaction, so if any statement fails none of the nine tables is kept and the next open
     * tries again.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // No table references another, so the order of these nine statements has no effect on the
        // result.
        sqLiteDatabase.execSQL(CREATE_STICKY_NOTES_TABLE);
        sqLiteDatabase.execSQL(CREATE_STICKY_LABELS_TABLE);
        sqLiteDatabase.execSQL(CREATE_ALARM_TABLE);
        sqLiteDatabase.execSQL(CREATE_GREETING_TABLE);
        sqLiteDatabase.execSQL(CREATE_PDF_SHARE_TABLE);
        sqLiteDatabase.execSQL(CREATE_PDF_EDIT_TABLE);
        sqLiteDatabase.execSQL(CREATE_MP_TABLE);
        sqLiteDatabase.execSQL(CREATE_MP_SAVED_TABLE);
        sqLiteDatabase.execSQL(CREATE_SAVED_MP_LIST);
    }

    /**
     * Rebuilds the schema instead of migrating it: every table is dropped and onCreate recreates
     * them empty, so a version bump discards all stored rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onUpgrade only when the stored version is below the new one, so
        // this test is true on every call it makes.
        if (newVersion > oldVersion) {
            // IF EXISTS lets each drop succeed when the table is missing, so the sequence of drops
            // never stops halfway on an older schema.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_STICKY_NOTES);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_STICKY_LABELS);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_ALARM);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVED_GREETING);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_PDF_SHARE);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_PDF_EDIT);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_MP_ADD_EDIT);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_MP_SAVED);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_MP_SAVED_LIST);
            // Must come after all nine drops. The create statements have no IF NOT EXISTS, so
            // running them while any table is still present would fail.
            onCreate(sqLiteDatabase);
        }
    }

    //method for adding the pdf_edit
    public void EditPdf(PdfEditRes pdfEditRes) {
        // Writes one complete PDF_EDIT row: the seven page columns, eighty text-slot columns, the
        // row-wide dialog column and twenty image-slot columns. The order id is left out so SQLite
        // assigns the next autoincrement value, and any null value from pdfEditRes is stored as
        // SQL NULL.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PDF_EDIT_ID, pdfEditRes.getPdfEditId());
        contentValues.put(COLUMN_PDF_EDIT_NAME, pdfEditRes.getPdfEditName());
        contentValues.put(COLUMN_PDF_EDIT_PAGE_NO, pdfEditRes.getPdfEditPageNo());
        contentValues.put(COLUMN_PDF_EDIT_NORMAL_IMG, pdfEditRes.getPdfEditNormaImg());
        contentValues.put(COLUMN_PDF_EDIT_SAVE_IMG, pdfEditRes.getPdfEditSaveImg());
        contentValues.put(COLUMN_PDF_EDIT_ADD_TEXT, pdfEditRes.getPdfEditAddText());
        contentValues.put(COLUMN_PDF_EDIT_ADD_IMG, pdfEditRes.getPdfEditAddImg());

        /*text*/
        contentValues.put(COLUMN_EDIT_TV_ONE, pdfEditRes.getAddTxtOne());
        // Each slot is written as text, x, y and size. The order of the put calls has no effect,
        // because ContentValues is keyed by column name.
        contentValues.put(COLUMN_EDIT_TV_ONE_X, pdfEditRes.getAddTxtOneX());
        contentValues.put(COLUMN_EDIT_TV_ONE_Y, pdfEditRes.getAddTxtOneY());
        contentValues.put(COLUMN_EDIT_TV_ONE_SIZE, pdfEditRes.getAddTxtOneSIZE());

        contentValues.put(COLUMN_EDIT_TV_TWO, pdfEditRes.getAddTxtTwo());
        contentValues.put(COLUMN_EDIT_TV_TWO_X, pdfEditRes.getAddTxtTwoX());
        contentValues.put(COLUMN_EDIT_TV_TWO_Y, pdfEditRes.getAddTxtTwoY());
        contentValues.put(COLUMN_EDIT_TV_TWO_SIZE, pdfEditRes.getAddTxtTwoSIZE());

        contentValues.put(COLUMN_EDIT_TV_THREE, pdfEditRes.getAddTxtThree());
        contentValues.put(COLUMN_EDIT_TV_THREE_X, pdfEditRes.getAddTxtThreeX());
        contentValues.put(COLUMN_EDIT_TV_THREE_Y, pdfEditRes.getAddTxtThreeY());
        contentValues.put(COLUMN_EDIT_TV_THREE_SIZE, pdfEditRes.getAddTxtThreeSIZE());

        contentValues.put(COLUMN_EDIT_TV_FOUR, pdfEditRes.getAddTxtFour());
        contentValues.put(COLUMN_EDIT_TV_FOUR_X, pdfEditRes.getAddTxtFourX());
        contentValues.put(COLUMN_EDIT_TV_FOUR_Y, pdfEditRes.getAddTxtFourY());
        contentValues.put(COLUMN_EDIT_TV_FOUR_SIZE, pdfEditRes.getAddTxtFourSIZE());

        contentValues.put(COLUMN_EDIT_TV_FIVE, pdfEditRes.getAddTxtFive());
        contentValues.put(COLUMN_EDIT_TV_FIVE_X, pdfEditRes.getAddTxtFiveX());
        contentValues.put(COLUMN_EDIT_TV_FIVE_Y, pdfEditRes.getAddTxtFiveY());
        contentValues.put(COLUMN_EDIT_TV_FIVE_SIZE, pdfEditRes.getAddTxtFiveSIZE());

        contentValues.put(COLUMN_EDIT_TV_SIX, pdfEditRes.getAddTxtSix());
        contentValues.put(COLUMN_EDIT_TV_SIX_X, pdfEditRes.getAddTxtSixX());
        contentValues.put(COLUMN_EDIT_TV_SIX_Y, pdfEditRes.getAddTxtSixY());
        contentValues.put(COLUMN_EDIT_TV_SIX_SIZE, pdfEditRes.getAddTxtSixSIZE());

        contentValues.put(COLUMN_EDIT_TV_SEVEN, pdfEditRes.getAddTxtSev());
        contentValues.put(COLUMN_EDIT_TV_SEVEN_X, pdfEditRes.getAddTxtSevX());
        contentValues.put(COLUMN_EDIT_TV_SEVEN_Y, pdfEditRes.getAddTxtSevY());
        contentValues.put(COLUMN_EDIT_TV_SEVEN_SIZE, pdfEditRes.getAddTxtSevSIZE());

        contentValues.put(COLUMN_EDIT_TV_EIG, pdfEditRes.getAddTxtEig());
        contentValues.put(COLUMN_EDIT_TV_EIG_X, pdfEditRes.getAddTxtEigX());
        contentValues.put(COLUMN_EDIT_TV_EIG_Y, pdfEditRes.getAddTxtEigY());
        contentValues.put(COLUMN_EDIT_TV_EIG_SIZE, pdfEditRes.getAddTxtEigSIZE());

        contentValues.put(COLUMN_EDIT_TV_NIN, pdfEditRes.getAddTxtNin());
        contentValues.put(COLUMN_EDIT_TV_NIN_X, pdfEditRes.getAddTxtNinX());
        contentValues.put(COLUMN_EDIT_TV_NIN_Y, pdfEditRes.getAddTxtNinY());
        contentValues.put(COLUMN_EDIT_TV_NIN_SIZE, pdfEditRes.getAddTxtNinSIZE());

        contentValues.put(COLUMN_EDIT_TV_TEN, pdfEditRes.getAddTxtTen());
        contentValues.put(COLUMN_EDIT_TV_TEN_X, pdfEditRes.getAddTxtTenX());
        contentValues.put(COLUMN_EDIT_TV_TEN_Y, pdfEditRes.getAddTxtTenY());
        contentValues.put(COLUMN_EDIT_TV_TEN_SIZE, pdfEditRes.getAddTxtTenSIZE());

        contentValues.put(COLUMN_EDIT_TV_ELN, pdfEditRes.getAddTxtEle());
        contentValues.put(COLUMN_EDIT_TV_ELN_X, pdfEditRes.getAddTxtEleX());
        contentValues.put(COLUMN_EDIT_TV_ELN_Y, pdfEditRes.getAddTxtEleY());
        contentValues.put(COLUMN_EDIT_TV_ELN_SIZE, pdfEditRes.getAddTxtEleSIZE());

        contentValues.put(COLUMN_EDIT_TV_TWL, pdfEditRes.getAddTxtTwel());
        contentValues.put(COLUMN_EDIT_TV_TWL_X, pdfEditRes.getAddTxtTwelX());
        contentValues.put(COLUMN_EDIT_TV_TWL_Y, pdfEditRes.getAddTxtTwelY());
        contentValues.put(COLUMN_EDIT_TV_TWL_SIZE, pdfEditRes.getAddTxtTwelSIZE());

        contentValues.put(COLUMN_EDIT_TV_TRI, pdfEditRes.getAddTxtThreety());
        contentValues.put(COLUMN_EDIT_TV_TRI_X, pdfEditRes.getAddTxtThreetyX());
        contentValues.put(COLUMN_EDIT_TV_TRI_Y, pdfEditRes.getAddTxtThreetyY());
        contentValues.put(COLUMN_EDIT_TV_TRI_SIZE, pdfEditRes.getAddTxtThreetySIZE());

        contentValues.put(COLUMN_EDIT_TV_FOURTY, pdfEditRes.getAddTxtFourty());
        contentValues.put(COLUMN_EDIT_TV_FOURTY_X, pdfEditRes.getAddTxtFourtyX());
        contentValues.put(COLUMN_EDIT_TV_FOURTY_Y, pdfEditRes.getAddTxtFourtyY());
        contentValues.put(COLUMN_EDIT_TV_FOURTY_SIZE, pdfEditRes.getAddTxtFourtySIZE());

        contentValues.put(COLUMN_EDIT_TV_FIFTY, pdfEditRes.getAddTxtFifty());
        contentValues.put(COLUMN_EDIT_TV_FIFTY_X, pdfEditRes.getAddTxtFiftyX());
        contentValues.put(COLUMN_EDIT_TV_FIFTY_Y, pdfEditRes.getAddTxtFiftyY());
        contentValues.put(COLUMN_EDIT_TV_FIFTY_SIZE, pdfEditRes.getAddTxtFiftySIZE());

        // Slot 16 is read from the AddTxtSixteen getters into the SIXTY columns; getPDFEditView
        // reads the same columns back into the matching setters.
        contentValues.put(COLUMN_EDIT_TV_SIXTY, pdfEditRes.getAddTxtSixteen());
        contentValues.put(COLUMN_EDIT_TV_SIXTY_X, pdfEditRes.getAddTxtSixteenX());
        contentValues.put(COLUMN_EDIT_TV_SIXTY_Y, pdfEditRes.getAddTxtSixteenY());
        contentValues.put(COLUMN_EDIT_TV_SIXTY_SIZE, pdfEditRes.getAddTxtSixteenSIZE());

        contentValues.put(COLUMN_EDIT_TV_SEVENTEN, pdfEditRes.getAddTxtSeveteen());
        contentValues.put(COLUMN_EDIT_TV_SEVENTEN_X, pdfEditRes.getAddTxtSeveteenX());
        contentValues.put(COLUMN_EDIT_TV_SEVENTEN_Y, pdfEditRes.getAddTxtSeveteenY());
        contentValues.put(COLUMN_EDIT_TV_SEVENTEN_SIZE, pdfEditRes.getAddTxtSeveteenSIZE());

        contentValues.put(COLUMN_EDIT_TV_EIGHTEEN, pdfEditRes.getAddTxtEighteen());
        contentValues.put(COLUMN_EDIT_TV_EIGHTEEN_X, pdfEditRes.getAddTxtEighteenX());
        contentValues.put(COLUMN_EDIT_TV_EIGHTEEN_Y, pdfEditRes.getAddTxtEighteenY());
        contentValues.put(COLUMN_EDIT_TV_EIGHTEEN_SIZE, pdfEditRes.getAddTxtEighteenSIZE());

        contentValues.put(COLUMN_EDIT_TV_NINTEEN, pdfEditRes.getAddTxtNinteen());
        contentValues.put(COLUMN_EDIT_TV_NINTEEN_X, pdfEditRes.getAddTxtNinteenX());
        contentValues.put(COLUMN_EDIT_TV_NINTEEN_Y, pdfEditRes.getAddTxtNinteenY());
        contentValues.put(COLUMN_EDIT_TV_NINTEEN_SIZE, pdfEditRes.getAddTxtNinteenSIZE());

        contentValues.put(COLUMN_EDIT_TV_TWEENTY, pdfEditRes.getAddTxtTweenty());
        contentValues.put(COLUMN_EDIT_TV_TWEENTY_X, pdfEditRes.getAddTxtTweentyX());
        contentValues.put(COLUMN_EDIT_TV_TWEENTY_Y, pdfEditRes.getAddTxtTweentyY());
        contentValues.put(COLUMN_EDIT_TV_TWEENTY_SIZE, pdfEditRes.getAddTxtTweentySIZE());

        /*img*/
        contentValues.put(COLUMN_EDIT_IV_DLG, pdfEditRes.getAddImgDlgViewOpt());

        // The image slots follow the same text, x, y, size pattern. updateEditPDF and
        // updateEditImgPDF later overwrite these values one slot at a time.
        contentValues.put(COLUMN_EDIT_IV_ONE, pdfEditRes.getAddImgOne());
        contentValues.put(COLUMN_EDIT_IV_ONE_X, pdfEditRes.getAddImgOneX());
        contentValues.put(COLUMN_EDIT_IV_ONE_Y, pdfEditRes.getAddImgOneY());
        contentValues.put(COLUMN_EDIT_IV_ONE_SIZE, pdfEditRes.getAddImgOneSIZE());

        contentValues.put(COLUMN_EDIT_IV_TWO, pdfEditRes.getAddImgTwo());
        contentValues.put(COLUMN_EDIT_IV_TWO_X, pdfEditRes.getAddImgTwoX());
        contentValues.put(COLUMN_EDIT_IV_TWO_Y, pdfEditRes.getAddImgTwoY());
        contentValues.put(COLUMN_EDIT_IV_TWO_SIZE, pdfEditRes.getAddImgTwoSIZE());

        contentValues.put(COLUMN_EDIT_IV_THREE, pdfEditRes.getAddImgThree());
        contentValues.put(COLUMN_EDIT_IV_THREE_X, pdfEditRes.getAddImgThreeX());
        contentValues.put(COLUMN_EDIT_IV_THREE_Y, pdfEditRes.getAddImgThreeY());
        contentValues.put(COLUMN_EDIT_IV_THREE_SIZE, pdfEditRes.getAddImgThreeSIZE());

        contentValues.put(COLUMN_EDIT_IV_FOUR, pdfEditRes.getAddImgFour());
        contentValues.put(COLUMN_EDIT_IV_FOUR_X, pdfEditRes.getAddImgFourX());
        contentValues.put(COLUMN_EDIT_IV_FOUR_Y, pdfEditRes.getAddImgFourY());
        contentValues.put(COLUMN_EDIT_IV_FOUR_SIZE, pdfEditRes.getAddImgFourSIZE());

        contentValues.put(COLUMN_EDIT_IV_FIVE, pdfEditRes.getAddImgFive());
        contentValues.put(COLUMN_EDIT_IV_FIVE_X, pdfEditRes.getAddImgFiveX());
        contentValues.put(COLUMN_EDIT_IV_FIVE_Y, pdfEditRes.getAddImgFiveY());
        contentValues.put(COLUMN_EDIT_IV_FIVE_SIZE, pdfEditRes.getAddImgFiveSIZE());

        // insert returns the new row id, or -1 when SQLite rejects the row, and that result is not
        // kept. A caller that needs the generated order id has to read the row back, for example
        // through getPDFEditView.
        sqLiteDatabase.insert(TABLE_PDF_EDIT, null, contentValues);
        // Closes the handle obtained at the start of the method; the next getWritableDatabase call
        // opens the file again.
        sqLiteDatabase.close();
    }

    //method for updating pdf
    public void UpdatePdf(String imgSave, String pdfOrderId) {
        // Changes only two columns of one PDF_SHARE row, the saved image and the add-text column.
        // Name, page count and the other images stay as they were.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PDF_SAVE_IMG, imgSave);
        // The add-text column gets the current date and time string from
        // CurrentDate.getDateTime(), not a value passed by the caller.
        contentValues.put(COLUMN_PDF_ADD_TEXT, CurrentDate.getDateTime());
        // The order id is bound as a string, and SQLite applies the key column's integer affinity
        // before comparing, so "5" matches row 5. If no row matches, nothing changes and no error
        // is raised.
        sqLiteDatabase.update(TABLE_PDF_SHARE, contentValues, COLUMN_PDF_ORDER_ID + "=?", new String[]{pdfOrderId});
        sqLiteDatabase.close();
    }

    //method for updating pdf_name
    public void UpdatePDF(String pdfOrderId, String name) {
        // Renames one PDF_SHARE row. Its two String parameters come in the opposite order to
        // UpdatePdf, where the order id is the second argument.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PDF_NAME, name);
        sqLiteDatabase.update(TABLE_PDF_SHARE, contentValues, COLUMN_PDF_ORDER_ID + "=?", new String[]{pdfOrderId});
        sqLiteDatabase.close();
    }

    //method for updating the saved image and text of an edited pdf page
    public void UpdateEditPDF(PdfEditRes pdfEditRes, String pdfEditId, String pdfEdtOrderId) {
        // Writes only the saved image and add-text values of one page row, matched on both its
        // order id and its pdf edit id. A row with the right order id but a different edit id is
        // left alone. The edit id comes before the order id in the parameters but after it in the
        // bound array.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PDF_EDIT_SAVE_IMG, pdfEditRes.getPdfEditSaveImg());
        contentValues.put(COLUMN_PDF_EDIT_ADD_TEXT, pdfEditRes.getPdfEditAddText());
        sqLiteDatabase.update(TABLE_PDF_EDIT, contentValues, COLUMN_PDF_EDIT_ORDER_ID + "=? AND " + COLUMN_PDF_EDIT_ID + "=?", new String[]{pdfEdtOrderId, pdfEditId});
        sqLiteDatabase.close();
    }

    //method for update data edit img and text
    public void updateEditPDF(PdfEditRes pdfEditRes, String pdfEditId, String pdfEdtOrderId, int postn_text, int optn) {
        // The position picks a slot and optn picks which of its fields are copied from pdfEditRes;
        // all other columns keep their stored values. For text positions 1 to 20, optn 2 writes
        // size and text, 3 size only, 4 text only, and 5 x and y. For image positions 21 to 25, 5
        // writes x and y, 3 the size and 8 the image. For instance, position 7 with optn 2 copies
        // getAddTxtSevSIZE and getAddTxtSev into the two SEVEN columns.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // positions 1-20 are the text views, 21-25 the image views; optn picks the fields written
        switch (postn_text) {
            // Position 1 with optn 5 adds only pdf_edit_tv_one_x and pdf_edit_tv_one_y, so moving
            // a slot does not rewrite its text or size.
            case 1:
                // optn 2 and optn 3 both write the size, which makes optn 2 the only value that
                // updates size and text together in one call.
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_ONE_SIZE, pdfEditRes.getAddTxtOneSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_ONE, pdfEditRes.getAddTxtOne());
                }
                // Only optn 5 touches coordinates, and it writes x and y as a pair.
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_ONE_X, pdfEditRes.getAddTxtOneX());
                    contentValues.put(COLUMN_EDIT_TV_ONE_Y, pdfEditRes.getAddTxtOneY());
                }
                break;
            // Every text case from 2 to 20 repeats this pattern with its own slot's columns and
            // getters. A change to the optn rules has to be made in all twenty cases.
            case 2:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_TWO_SIZE, pdfEditRes.getAddTxtTwoSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_TWO, pdfEditRes.getAddTxtTwo());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_TWO_X, pdfEditRes.getAddTxtTwoX());
                    contentValues.put(COLUMN_EDIT_TV_TWO_Y, pdfEditRes.getAddTxtTwoY());
                }
                break;
            case 3:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_THREE_SIZE, pdfEditRes.getAddTxtThreeSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_THREE, pdfEditRes.getAddTxtThree());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_THREE_X, pdfEditRes.getAddTxtThreeX());
                    contentValues.put(COLUMN_EDIT_TV_THREE_Y, pdfEditRes.getAddTxtThreeY());
                }
                break;
            case 4:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_FOUR_SIZE, pdfEditRes.getAddTxtFourSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_FOUR, pdfEditRes.getAddTxtFour());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_FOUR_X, pdfEditRes.getAddTxtFourX());
                    contentValues.put(COLUMN_EDIT_TV_FOUR_Y, pdfEditRes.getAddTxtFourY());
                }
                break;
            case 5:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_FIVE_SIZE, pdfEditRes.getAddTxtFiveSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_FIVE, pdfEditRes.getAddTxtFive());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_FIVE_X, pdfEditRes.getAddTxtFiveX());
                    contentValues.put(COLUMN_EDIT_TV_FIVE_Y, pdfEditRes.getAddTxtFiveY());
                }
                break;
            case 6:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_SIX_SIZE, pdfEditRes.getAddTxtSixSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_SIX, pdfEditRes.getAddTxtSix());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_SIX_X, pdfEditRes.getAddTxtSixX());
                    contentValues.put(COLUMN_EDIT_TV_SIX_Y, pdfEditRes.getAddTxtSixY());
                }
                break;
            case 7:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_SEVEN_SIZE, pdfEditRes.getAddTxtSevSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_SEVEN, pdfEditRes.getAddTxtSev());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_SEVEN_X, pdfEditRes.getAddTxtSevX());
                    contentValues.put(COLUMN_EDIT_TV_SEVEN_Y, pdfEditRes.getAddTxtSevY());
                }
                break;
            case 8:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_EIG_SIZE, pdfEditRes.getAddTxtEigSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_EIG, pdfEditRes.getAddTxtEig());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_EIG_X, pdfEditRes.getAddTxtEigX());
                    contentValues.put(COLUMN_EDIT_TV_EIG_Y, pdfEditRes.getAddTxtEigY());
                }
                break;
            case 9:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_NIN_SIZE, pdfEditRes.getAddTxtNinSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_NIN, pdfEditRes.getAddTxtNin());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_NIN_X, pdfEditRes.getAddTxtNinX());
                    contentValues.put(COLUMN_EDIT_TV_NIN_Y, pdfEditRes.getAddTxtNinY());
                }
                break;
            case 10:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_TEN_SIZE, pdfEditRes.getAddTxtTenSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_TEN, pdfEditRes.getAddTxtTen());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_TEN_X, pdfEditRes.getAddTxtTenX());
                    contentValues.put(COLUMN_EDIT_TV_TEN_Y, pdfEditRes.getAddTxtTenY());
                }
                break;
            case 11:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_ELN_SIZE, pdfEditRes.getAddTxtEleSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_ELN, pdfEditRes.getAddTxtEle());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_ELN_X, pdfEditRes.getAddTxtEleX());
                    contentValues.put(COLUMN_EDIT_TV_ELN_Y, pdfEditRes.getAddTxtEleY());
                }
                break;
            case 12:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_TWL_SIZE, pdfEditRes.getAddTxtTwelSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_TWL, pdfEditRes.getAddTxtTwel());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_TWL_X, pdfEditRes.getAddTxtTwelX());
                    contentValues.put(COLUMN_EDIT_TV_TWL_Y, pdfEditRes.getAddTxtTwelY());
                }
                break;
            case 13:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_TRI_SIZE, pdfEditRes.getAddTxtThreetySIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_TRI, pdfEditRes.getAddTxtThreety());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_TRI_X, pdfEditRes.getAddTxtThreetyX());
                    contentValues.put(COLUMN_EDIT_TV_TRI_Y, pdfEditRes.getAddTxtThreetyY());
                }
                break;
            case 14:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_FOURTY_SIZE, pdfEditRes.getAddTxtFourtySIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_FOURTY, pdfEditRes.getAddTxtFourty());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_FOURTY_X, pdfEditRes.getAddTxtFourtyX());
                    contentValues.put(COLUMN_EDIT_TV_FOURTY_Y, pdfEditRes.getAddTxtFourtyY());
                }
                break;
            case 15:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_FIFTY_SIZE, pdfEditRes.getAddTxtFiftySIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_FIFTY, pdfEditRes.getAddTxtFifty());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_FIFTY_X, pdfEditRes.getAddTxtFiftyX());
                    contentValues.put(COLUMN_EDIT_TV_FIFTY_Y, pdfEditRes.getAddTxtFiftyY());
                }
                break;
            // Position 16 copies the AddTxtSixteen getters into the SIXTY columns, the same
            // pairing that EditPdf and getPDFEditView use.
            case 16:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_SIXTY_SIZE, pdfEditRes.getAddTxtSixteenSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_SIXTY, pdfEditRes.getAddTxtSixteen());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_SIXTY_X, pdfEditRes.getAddTxtSixteenX());
                    contentValues.put(COLUMN_EDIT_TV_SIXTY_Y, pdfEditRes.getAddTxtSixteenY());
                }
                break;
            case 17:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_SEVENTEN_SIZE, pdfEditRes.getAddTxtSeveteenSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_SEVENTEN, pdfEditRes.getAddTxtSeveteen());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_SEVENTEN_X, pdfEditRes.getAddTxtSeveteenX());
                    contentValues.put(COLUMN_EDIT_TV_SEVENTEN_Y, pdfEditRes.getAddTxtSeveteenY());
                }
                break;
            case 18:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_EIGHTEEN_SIZE, pdfEditRes.getAddTxtEighteenSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_EIGHTEEN, pdfEditRes.getAddTxtEighteen());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_EIGHTEEN_X, pdfEditRes.getAddTxtEighteenX());
                    contentValues.put(COLUMN_EDIT_TV_EIGHTEEN_Y, pdfEditRes.getAddTxtEighteenY());
                }
                break;
            case 19:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_NINTEEN_SIZE, pdfEditRes.getAddTxtNinteenSIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_NINTEEN, pdfEditRes.getAddTxtNinteen());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_NINTEEN_X, pdfEditRes.getAddTxtNinteenX());
                    contentValues.put(COLUMN_EDIT_TV_NINTEEN_Y, pdfEditRes.getAddTxtNinteenY());
                }
                break;
            case 20:
                if (optn == 3 || optn == 2) {
                    contentValues.put(COLUMN_EDIT_TV_TWEENTY_SIZE, pdfEditRes.getAddTxtTweentySIZE());
                }
                if (optn == 2 || optn == 4) {
                    contentValues.put(COLUMN_EDIT_TV_TWEENTY, pdfEditRes.getAddTxtTweenty());
                }
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_TV_TWEENTY_X, pdfEditRes.getAddTxtTweentyX());
                    contentValues.put(COLUMN_EDIT_TV_TWEENTY_Y, pdfEditRes.getAddTxtTweentyY());
                }
                break;
            // Image positions accept a different set of options: 2 and 4 write nothing here, and 8
            // is the only value that writes the image itself.
            case 21:
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_IV_ONE_X, pdfEditRes.getAddImgOneX());
                    contentValues.put(COLUMN_EDIT_IV_ONE_Y, pdfEditRes.getAddImgOneY());
                }
                if (optn == 3) {
                    contentValues.put(COLUMN_EDIT_IV_ONE_SIZE, pdfEditRes.getAddImgOneSIZE());
                }
                // optn 8 replaces only the image value; the slot's position and size stay as
                // stored.
                if (optn == 8) {
                    contentValues.put(COLUMN_EDIT_IV_ONE, pdfEditRes.getAddImgOne());
                }
                break;
            case 22:
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_IV_TWO_X, pdfEditRes.getAddImgTwoX());
                    contentValues.put(COLUMN_EDIT_IV_TWO_Y, pdfEditRes.getAddImgTwoY());
                }
                if (optn == 3) {
                    contentValues.put(COLUMN_EDIT_IV_TWO_SIZE, pdfEditRes.getAddImgTwoSIZE());
                }
                if (optn == 8) {
                    contentValues.put(COLUMN_EDIT_IV_TWO, pdfEditRes.getAddImgTwo());
                }
                break;
            case 23:
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_IV_THREE_X, pdfEditRes.getAddImgThreeX());
                    contentValues.put(COLUMN_EDIT_IV_THREE_Y, pdfEditRes.getAddImgThreeY());
                }
                if (optn == 3) {
                    contentValues.put(COLUMN_EDIT_IV_THREE_SIZE, pdfEditRes.getAddImgThreeSIZE());
                }
                if (optn == 8) {
                    contentValues.put(COLUMN_EDIT_IV_THREE, pdfEditRes.getAddImgThree());
                }
                break;
            case 24:
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_IV_FOUR_X, pdfEditRes.getAddImgFourX());
                    contentValues.put(COLUMN_EDIT_IV_FOUR_Y, pdfEditRes.getAddImgFourY());
                }
                if (optn == 3) {
                    contentValues.put(COLUMN_EDIT_IV_FOUR_SIZE, pdfEditRes.getAddImgFourSIZE());
                }
                if (optn == 8) {
                    contentValues.put(COLUMN_EDIT_IV_FOUR, pdfEditRes.getAddImgFour());
                }
                break;
            case 25:
                if (optn == 5) {
                    contentValues.put(COLUMN_EDIT_IV_FIVE_X, pdfEditRes.getAddImgFiveX());
                    contentValues.put(COLUMN_EDIT_IV_FIVE_Y, pdfEditRes.getAddImgFiveY());
                }
                if (optn == 3) {
                    contentValues.put(COLUMN_EDIT_IV_FIVE_SIZE, pdfEditRes.getAddImgFiveSIZE());
                }
                if (optn == 8) {
                    contentValues.put(COLUMN_EDIT_IV_FIVE, pdfEditRes.getAddImgFive());
                }
                break;
        }
        // Android's update throws IllegalArgumentException when the values are empty, so a caller
        // must pass a position and optn pair that writes at least one column. For example,
        // position 3 with optn 8, position 25 with optn 2, or any position outside 1 to 25 writes
        // nothing. Both the order id and the pdf edit id must match for the row to change.
        sqLiteDatabase.update(TABLE_PDF_EDIT, contentValues, COLUMN_PDF_EDIT_ORDER_ID + "=? AND " + COLUMN_PDF_EDIT_ID + "=?", new String[]{pdfEdtOrderId, pdfEditId});
        sqLiteDatabase.close();

    }

    //method for updating an added image with its position, size and dialog option
    public void updateEditImgPDF(PdfEditRes pdfEditRes, String pdfEditId, String pdfEdtOrderId, int postn_text, int optn) {
        // Only optn 3 writes anything. It stores the slot's image, x, y and size together with the
        // row-wide dialog value from getAddImgDlgViewOpt. Positions outside 21 to 25, or any other
        // optn, leave the values empty, and the update then throws IllegalArgumentException.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        switch (postn_text) {
            case 21:
                if (optn == 3) {
                    contentValues.put(COLUMN_EDIT_IV_ONE, pdfEditRes.getAddImgOne());
                    contentValues.put(COLUMN_EDIT_IV_ONE_X, pdfEditRes.getAddImgOneX());
                    contentValues.put(COLUMN_EDIT_IV_ONE_Y, pdfEditRes.getAddImgOneY());
                    contentValues.put(COLUMN_EDIT_IV_ONE_SIZE, pdfEditRes.getAddImgOneSIZE());
                    // The dialog column is shared by the whole row, so saving slot 1 and then slot
                    // 4 leaves slot 4's dialog value stored for the page.
                    contentValues.put(COLUMN_EDIT_IV_DLG, pdfEditRes.getAddImgDlgViewOpt());
                }
                break;
            case 22:
                if (optn == 3) {
                    contentValues.put(COLUMN_EDIT_IV_TWO, pdfEditRes.getAddImgTwo());
                    contentValues.put(COLUMN_EDIT_IV_TWO_X, pdfEditRes.getAddImgTwoX());
                    contentValues.put(COLUMN_EDIT_IV_TWO_Y, pdfEditRes.getAddImgTwoY());
                    contentValues.put(COLUMN_EDIT_IV_TWO_SIZE, pdfEditRes.getAddImgTwoSIZE());
                    contentValues.put(COLUMN_EDIT_IV_DLG, pdfEditRes.getAddImgDlgViewOpt());
                }
                break;
            case 23:
                if (optn == 3) {
                    contentValues.put(COLUMN_EDIT_IV_THREE, pdfEditRes.getAddImgThree());
                    contentValues.put(COLUMN_EDIT_IV_THREE_X, pdfEditRes.getAddImgThreeX());
                    contentValues.put(COLUMN_EDIT_IV_THREE_Y, pdfEditRes.getAddImgThreeY());
                    contentValues.put(COLUMN_EDIT_IV_THREE_SIZE, pdfEditRes.getAddImgThreeSIZE());
                    contentValues.put(COLUMN_EDIT_IV_DLG, pdfEditRes.getAddImgDlgViewOpt());
                }
                break;
            case 24:
                if (optn == 3) {
                    contentValues.put(COLUMN_EDIT_IV_FOUR, pdfEditRes.getAddImgFour());
                    contentValues.put(COLUMN_EDIT_IV_FOUR_X, pdfEditRes.getAddImgFourX());
                    contentValues.put(COLUMN_EDIT_IV_FOUR_Y, pdfEditRes.getAddImgFourY());
                    contentValues.put(COLUMN_EDIT_IV_FOUR_SIZE, pdfEditRes.getAddImgFourSIZE());
                    contentValues.put(COLUMN_EDIT_IV_DLG, pdfEditRes.getAddImgDlgViewOpt());
                }
                break;
            case 25:
                if (optn == 3) {
                    contentValues.put(COLUMN_EDIT_IV_FIVE, pdfEditRes.getAddImgFive());
                    contentValues.put(COLUMN_EDIT_IV_FIVE_X, pdfEditRes.getAddImgFiveX());
                    contentValues.put(COLUMN_EDIT_IV_FIVE_Y, pdfEditRes.getAddImgFiveY());
                    contentValues.put(COLUMN_EDIT_IV_FIVE_SIZE, pdfEditRes.getAddImgFiveSIZE());
                    contentValues.put(COLUMN_EDIT_IV_DLG, pdfEditRes.getAddImgDlgViewOpt());
                }
                break;
        }
        // Matches on both keys, like the other page updates; a pair with no matching row changes
        // nothing and raises no error.
        sqLiteDatabase.update(TABLE_PDF_EDIT, contentValues, COLUMN_PDF_EDIT_ORDER_ID + "=? AND " + COLUMN_PDF_EDIT_ID + "=?", new String[]{pdfEdtOrderId, pdfEditId});
        sqLiteDatabase.close();

    }
    /**
     * Clears the row-wide image dialog value by storing the text "0" in it, leaving all slot data
     * as it is; the row is matched on both page keys.
     */
    public void updateViewDlg(String pdfEditId, String pdfEdtOrderId ) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_EDIT_IV_DLG, "0");
        sqLiteDatabase.update(TABLE_PDF_EDIT, contentValues, COLUMN_PDF_EDIT_ORDER_ID + "=? AND " + COLUMN_PDF_EDIT_ID + "=?", new String[]{pdfEdtOrderId, pdfEditId});
        sqLiteDatabase.close();

    }

    //method for updating the attention
    public void UpdateSTICKYNOTES(StickyNotes stickyNotes, String stickyOrderId) {
        // Overwrites every column of the note except its order id with the object's values, so a
        // field left null in stickyNotes becomes NULL in the row. Unlike SAVESTICKYNOTES, it also
        // writes the notes id.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STICKY_NOTES_ID, stickyNotes.getStickyNotesId());
        contentValues.put(COLUMN_STICKY_LABELS, stickyNotes.getStickyLabels());
        contentValues.put(COLUMN_STICKY_LABELS_CONTENT, stickyNotes.getStickyLabelsContent());
        contentValues.put(COLUMN_STICKY_CREATE_DATE, stickyNotes.getStickyCreateDate());
        contentValues.put(COLUMN_STICKY_UPDATE_DATE, stickyNotes.getStickyUpdateDate());
        contentValues.put(COLUMN_STICKY_CREATE_DATE, stickyNotes.getStickyCreateDate());
        contentValues.put(COLUMN_STICKY_HEADING, stickyNotes.getStickyHeading());
        contentValues.put(COLUMN_STICKY_CONTENT, stickyNotes.getStickyDesc());
        contentValues.put(COLUMN_STICKY_REMAINDER, stickyNotes.getStickyRemainder());
        contentValues.put(COLUMN_STICKY_COLOR, stickyNotes.getStickyColor());
        contentValues.put(COLUMN_STICKY_FONT_STYLE, stickyNotes.getStickyFontStyle());
        // The order id passed here, not any id held inside stickyNotes, chooses the row to change.
        sqLiteDatabase.update(TABLE_STICKY_NOTES, contentValues, COLUMN_STICKY_ORDER_ID + "=?", new String[]{stickyOrderId});
        sqLiteDatabase.close();
    }

    //method for updating the greething
    public void UPDATEGREETING(SaveGreetings greetingRes, String greetingID) {
        // Rewrites all four greeting columns of the row whose id is greetingID; a null field in
        // greetingRes is stored as NULL.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_GREETING_HEADER, greetingRes.getGreetingHeader());
        contentValues.put(COLUMN_GREETING_IMAGE, greetingRes.getGreetingImage());
        contentValues.put(COLUMN_GREETING_IMAGE_LOWER, greetingRes.getGreetingImageLower());
        contentValues.put(COLUMN_GREETING_DATE, greetingRes.getGreetingDate());
        sqLiteDatabase.update(TABLE_SAVED_GREETING, contentValues, COLUMN_GREETING_ID + "=?", new String[]{greetingID});
        sqLiteDatabase.close();
    }

    //method for Updating labels
    public void UpdateSTICKYLABELE(StickyLabels stickyLabels, String stickyOrderId) {
        // The parameter is named for an order id but is compared with the label id column. Both
        // the label's name and its count are overwritten.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STICKY_LABELS_NAME, stickyLabels.getStickyLabelName());
        contentValues.put(COLUMN_STICKY_LABELS_COUNT, stickyLabels.getStickyLabelCount());
        sqLiteDatabase.update(TABLE_STICKY_LABELS, contentValues, COLUMN_STICKY_LABELS_ID + "=?", new String[]{stickyOrderId});
        sqLiteDatabase.close();
    }

    //method for getting the mp adding or editing
    public List<MPRes> getMP() {
        // Every MP column must appear in this projection. getColumnIndex returns -1 for a column
        // outside it, and getString(-1) then fails.
        String[] columns = {
                CLM_MP_ORDER_ID,
                CLM_MP_BG_IMG,
                CLM_MP_SEQUENCE_ID,
                CLM_MP_TEXT,
                CLM_MP_TEXT_STYLE,
                CLM_MP_TEXT_SIZE,
                CLM_MP_TEXT_COLOR,
                CLM_MP_TEXT_ALIGN,
                CLM_MP_TEXT_POS_X,
                CLM_MP_TEXT_POS_Y,
                CLM_MP_IMG,
                CLM_MP_IMG_POS_X,
                CLM_MP_IMG_POS_Y,
                CLM_MP_IMG_PATH,
                CLM_MP_IMG_ROTATION,
                CLM_MP_IMG_SCALE,
                CLM_MP_TEXT_IMG
        };
        List<MPRes> mpRes = new ArrayList<MPRes>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // No selection and no ORDER BY, so every MP_ADD_EDIT row is read in SQLite's own scan
        // order.
        Cursor cursor = sqLiteDatabase.query(TABLE_MP_ADD_EDIT, columns, null, null, null, null, null);
        // Walks from the last row back to the first, so the list is the reverse of the order
        // SQLite returned. On an empty table moveToLast returns false and an empty list comes
        // back.
        if (cursor.moveToLast()) {
            do {
                MPRes res = new MPRes();
                // The autoincrement key is read as a string; that string is the order id UPDATEMP
                // and deleteMp expect.
                res.setClmMpOrderId(cursor.getString(cursor.getColumnIndex(CLM_MP_ORDER_ID)));
                res.setClmMpBgImg(cursor.getString(cursor.getColumnIndex(CLM_MP_BG_IMG)));
                res.setClmMpSequnceId(cursor.getString(cursor.getColumnIndex(CLM_MP_SEQUENCE_ID)));
                res.setClmMpText(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT)));
                res.setClmMpTextStyle(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_STYLE)));
                res.setClmMpTextSize(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_SIZE)));
                res.setClmMpTextColor(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_COLOR)));
                res.setClmMpTextAlign(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_ALIGN)));
                res.setClmMpTextPosX(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_POS_X)));
                res.setClmMpTextPosY(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_POS_Y)));
                res.setClmMpImg(cursor.getString(cursor.getColumnIndex(CLM_MP_IMG)));
                res.setClmMpImgPosX(cursor.getString(cursor.getColumnIndex(CLM_MP_IMG_POS_X)));
                res.setClmMpImgPosY(cursor.getString(cursor.getColumnIndex(CLM_MP_IMG_POS_Y)));
                res.setClmMpImgPath(cursor.getString(cursor.getColumnIndex(CLM_MP_IMG_PATH)));
                res.setClmMpTextImg(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_IMG)));
                res.setClmMpImgRotation(cursor.getString(cursor.getColumnIndex(CLM_MP_IMG_ROTATION)));
                res.setClmMpImgScale(cursor.getString(cursor.getColumnIndex(CLM_MP_IMG_SCALE)));
                // One MPRes per row. getString returns null for SQL NULL columns, so fields never
                // set on insert come back null.
                mpRes.add(res);
            } while (cursor.moveToPrevious());
        }
        // Cursor and handle are closed before returning; the MPRes objects hold their own strings
        // and do not depend on the cursor.
        cursor.close();
        sqLiteDatabase.close();
        return mpRes;
    }
    //method for getting the saved mp of a sequence
    public List<MPRes> getSAVEDMP(String id) {
        // Same projection and field mapping as getMP, but it reads MP_SAVED.
        String[] columns = {
                CLM_MP_ORDER_ID,
                CLM_MP_BG_IMG,
                CLM_MP_SEQUENCE_ID,
                CLM_MP_TEXT,
                CLM_MP_TEXT_STYLE,
                CLM_MP_TEXT_SIZE,
                CLM_MP_TEXT_COLOR,
                CLM_MP_TEXT_ALIGN,
                CLM_MP_TEXT_POS_X,
                CLM_MP_TEXT_POS_Y,
                CLM_MP_IMG,
                CLM_MP_IMG_POS_X,
                CLM_MP_IMG_POS_Y,
                CLM_MP_IMG_PATH,
                CLM_MP_IMG_ROTATION,
                CLM_MP_IMG_SCALE,
                CLM_MP_TEXT_IMG
        };
        List<MPRes> mpRes = new ArrayList<MPRes>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Only rows whose sequence id equals id are returned; an id with no rows gives an empty
        // list.
        Cursor cursor = sqLiteDatabase.query(TABLE_MP_SAVED, columns, CLM_MP_SEQUENCE_ID + "=?", new String[]{id}, null, null, null);
        if (cursor.moveToLast()) {
            do {
                MPRes res = new MPRes();
                res.setClmMpOrderId(cursor.getString(cursor.getColumnIndex(CLM_MP_ORDER_ID)));
                res.setClmMpSequnceId(cursor.getString(cursor.getColumnIndex(CLM_MP_SEQUENCE_ID)));
                res.setClmMpBgImg(cursor.getString(cursor.getColumnIndex(CLM_MP_BG_IMG)));
                res.setClmMpText(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT)));
                res.setClmMpTextStyle(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_STYLE)));
                res.setClmMpTextSize(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_SIZE)));
                res.setClmMpTextColor(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_COLOR)));
                res.setClmMpTextAlign(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_ALIGN)));
                res.setClmMpTextPosX(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_POS_X)));
                res.setClmMpTextPosY(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_POS_Y)));
                res.setClmMpImg(cursor.getString(cursor.getColumnIndex(CLM_MP_IMG)));

                res.setClmMpImgPosX(cursor.getString(cursor.getColumnIndex(CLM_MP_IMG_POS_X)));
                res.setClmMpImgPosY(cursor.getString(cursor.getColumnIndex(CLM_MP_IMG_POS_Y)));
                res.setClmMpImgPath(cursor.getString(cursor.getColumnIndex(CLM_MP_IMG_PATH)));
                res.setClmMpTextImg(cursor.getString(cursor.getColumnIndex(CLM_MP_TEXT_IMG)));
                res.setClmMpImgRotation(cursor.getString(cursor.getColumnIndex(CLM_MP_IMG_ROTATION)));
                res.setClmMpImgScale(cursor.getString(cursor.getColumnIndex(CLM_MP_IMG_SCALE)));
                mpRes.add(res);
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        sqLiteDatabase.close();
        return mpRes;
    }
    /**
     * Despite the parameter name, the filter is on the opt column. Rows come back last to first,
     * as in getMP.
     */
    public List<MPSavedListRes> getSAVEDLISTMP(String clmMSavedMpId) {
        String[] columns = {
                CLM_SAVED_MP_ID,
                CLM_SAVED_MP_BG_IMG,
                CLM_SAVED_MP_OPT,
                CLM_SAVED_MP_OTHER
        };
        List<MPSavedListRes> mpRes = new ArrayList<MPSavedListRes>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(TABLE_MP_SAVED_LIST, columns, CLM_SAVED_MP_OPT + "=?", new String[]{clmMSavedMpId}, null, null, null);
        if (cursor.moveToLast()) {
            do {
                MPSavedListRes res = new MPSavedListRes();
                res.setClmSavedMpId(cursor.getString(cursor.getColumnIndex(CLM_SAVED_MP_ID)));
                res.setClmSavedMpBgImg(cursor.getString(cursor.getColumnIndex(CLM_SAVED_MP_BG_IMG)));
                res.setClmSavedMpOther(cursor.getString(cursor.getColumnIndex(CLM_SAVED_MP_OTHER)));
                res.setClmSavedMpOpt(cursor.getString(cursor.getColumnIndex(CLM_SAVED_MP_OPT)));
                mpRes.add(res);
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        sqLiteDatabase.close();
        return mpRes;
    }
    //method for getting the edited pages of a pdf
    public List<PdfEditRes> getPDFEditView(String pdfEditId) {
        // Every PDF_EDIT column is listed: the key, the seven page columns, eighty text-slot
        // columns, the dialog column and twenty image-slot columns. That lets each setter below
        // find its column, and Java allows the trailing comma in the array initializer.
        String[] columns = {
                COLUMN_PDF_EDIT_ORDER_ID,
                COLUMN_PDF_EDIT_ID,
                COLUMN_PDF_EDIT_NAME,
                COLUMN_PDF_EDIT_PAGE_NO,
                COLUMN_PDF_EDIT_NORMAL_IMG,
                COLUMN_PDF_EDIT_SAVE_IMG,
                COLUMN_PDF_EDIT_ADD_TEXT,
                COLUMN_PDF_EDIT_ADD_IMG,

                /*text*/
                COLUMN_EDIT_TV_ONE,
                COLUMN_EDIT_TV_ONE_X,
                COLUMN_EDIT_TV_ONE_Y,
                COLUMN_EDIT_TV_ONE_SIZE,

                COLUMN_EDIT_TV_TWO,
                COLUMN_EDIT_TV_TWO_X,
                COLUMN_EDIT_TV_TWO_Y,
                COLUMN_EDIT_TV_TWO_SIZE,

                COLUMN_EDIT_TV_THREE,
                COLUMN_EDIT_TV_THREE_X,
                COLUMN_EDIT_TV_THREE_Y,
                COLUMN_EDIT_TV_THREE_SIZE,

                COLUMN_EDIT_TV_FOUR,
                COLUMN_EDIT_TV_FOUR_X,
                COLUMN_EDIT_TV_FOUR_Y,
                COLUMN_EDIT_TV_FOUR_SIZE,

                COLUMN_EDIT_TV_FIVE,
                COLUMN_EDIT_TV_FIVE_X,
                COLUMN_EDIT_TV_FIVE_Y,
                COLUMN_EDIT_TV_FIVE_SIZE,

                COLUMN_EDIT_TV_SIX,
                COLUMN_EDIT_TV_SIX_X,
                COLUMN_EDIT_TV_SIX_Y,
                COLUMN_EDIT_TV_SIX_SIZE,

                COLUMN_EDIT_TV_SEVEN,
                COLUMN_EDIT_TV_SEVEN_X,
                COLUMN_EDIT_TV_SEVEN_Y,
                COLUMN_EDIT_TV_SEVEN_SIZE,

                COLUMN_EDIT_TV_EIG,
                COLUMN_EDIT_TV_EIG_X,
                COLUMN_EDIT_TV_EIG_Y,
                COLUMN_EDIT_TV_EIG_SIZE,

                COLUMN_EDIT_TV_NIN,
                COLUMN_EDIT_TV_NIN_X,
                COLUMN_EDIT_TV_NIN_Y,
                COLUMN_EDIT_TV_NIN_SIZE,

                COLUMN_EDIT_TV_TEN,
                COLUMN_EDIT_TV_TEN_X,
                COLUMN_EDIT_TV_TEN_Y,
                COLUMN_EDIT_TV_TEN_SIZE,

                COLUMN_EDIT_TV_ELN,
                COLUMN_EDIT_TV_ELN_X,
                COLUMN_EDIT_TV_ELN_Y,
                COLUMN_EDIT_TV_ELN_SIZE,

                COLUMN_EDIT_TV_TWL,
                COLUMN_EDIT_TV_TWL_X,
                COLUMN_EDIT_TV_TWL_Y,
                COLUMN_EDIT_TV_TWL_SIZE,

                COLUMN_EDIT_TV_TRI,
                COLUMN_EDIT_TV_TRI_X,
                COLUMN_EDIT_TV_TRI_Y,
                COLUMN_EDIT_TV_TRI_SIZE,

                COLUMN_EDIT_TV_FOURTY,
                COLUMN_EDIT_TV_FOURTY_X,
                COLUMN_EDIT_TV_FOURTY_Y,
                COLUMN_EDIT_TV_FOURTY_SIZE,

                COLUMN_EDIT_TV_FIFTY,
                COLUMN_EDIT_TV_FIFTY_X,
                COLUMN_EDIT_TV_FIFTY_Y,
                COLUMN_EDIT_TV_FIFTY_SIZE,

                COLUMN_EDIT_TV_SIXTY,
                COLUMN_EDIT_TV_SIXTY_X,
                COLUMN_EDIT_TV_SIXTY_Y,
                COLUMN_EDIT_TV_SIXTY_SIZE,

                COLUMN_EDIT_TV_SEVENTEN,
                COLUMN_EDIT_TV_SEVENTEN_X,
                COLUMN_EDIT_TV_SEVENTEN_Y,
                COLUMN_EDIT_TV_SEVENTEN_SIZE,

                COLUMN_EDIT_TV_EIGHTEEN,
                COLUMN_EDIT_TV_EIGHTEEN_X,
                COLUMN_EDIT_TV_EIGHTEEN_Y,
                COLUMN_EDIT_TV_EIGHTEEN_SIZE,

                COLUMN_EDIT_TV_NINTEEN,
                COLUMN_EDIT_TV_NINTEEN_X,
                COLUMN_EDIT_TV_NINTEEN_Y,
                COLUMN_EDIT_TV_NINTEEN_SIZE,

                COLUMN_EDIT_TV_TWEENTY,
                COLUMN_EDIT_TV_TWEENTY_X,
                COLUMN_EDIT_TV_TWEENTY_Y,
                COLUMN_EDIT_TV_TWEENTY_SIZE,

                /*img*/
                COLUMN_EDIT_IV_DLG,
                COLUMN_EDIT_IV_ONE,
                COLUMN_EDIT_IV_ONE_X,
                COLUMN_EDIT_IV_ONE_Y,
                COLUMN_EDIT_IV_ONE_SIZE,

                COLUMN_EDIT_IV_TWO,
                COLUMN_EDIT_IV_TWO_X,
                COLUMN_EDIT_IV_TWO_Y,
                COLUMN_EDIT_IV_TWO_SIZE,

                COLUMN_EDIT_IV_THREE,
                COLUMN_EDIT_IV_THREE_X,
                COLUMN_EDIT_IV_THREE_Y,
                COLUMN_EDIT_IV_THREE_SIZE,

                COLUMN_EDIT_IV_FOUR,
                COLUMN_EDIT_IV_FOUR_X,
                COLUMN_EDIT_IV_FOUR_Y,
                COLUMN_EDIT_IV_FOUR_SIZE,

                COLUMN_EDIT_IV_FIVE,
                COLUMN_EDIT_IV_FIVE_X,
                COLUMN_EDIT_IV_FIVE_Y,
                COLUMN_EDIT_IV_FIVE_SIZE,
        };
        List<PdfEditRes> pdfres = new ArrayList<PdfEditRes>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Selects every page row that shares the given pdf edit id.
        Cursor cursor = sqLiteDatabase.query(TABLE_PDF_EDIT, columns, COLUMN_PDF_EDIT_ID + "=?", new String[]{pdfEditId}, null, null, null);
        // Reads forward from the first row to the last, unlike the MP, PDF and note lists, which
        // are built in reverse.
        if (cursor.moveToFirst()) {
            do {
                PdfEditRes res = new PdfEditRes();
                // The page's own order id goes into setPdfOrderId. That is the value
                // UpdateEditPDF, updateEditPDF, updateEditImgPDF, updateViewDlg and
                // deleteIDEditPDF take as their order id.
                res.setPdfOrderId(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_EDIT_ORDER_ID)));
                res.setPdfEditId(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_EDIT_ID)));
                res.setPdfEditName(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_EDIT_NAME)));
                res.setPdfEditPageNo(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_EDIT_PAGE_NO)));
                res.setPdfEditNormaImg(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_EDIT_NORMAL_IMG)));
                res.setPdfEditSaveImg(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_EDIT_SAVE_IMG)));
                res.setPdfEditAddText(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_EDIT_ADD_TEXT)));
                res.setPdfEditAddImg(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_EDIT_ADD_IMG)));

                /*textview*/
                res.setAddTxtOne(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_ONE)));
                res.setAddTxtOneX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_ONE_X)));
                res.setAddTxtOneY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_ONE_Y)));
                res.setAddTxtOneSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_ONE_SIZE)));

                res.setAddTxtTwo(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TWO)));
                res.setAddTxtTwoX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TWO_X)));
                res.setAddTxtTwoY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TWO_Y)));
                res.setAddTxtTwoSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TWO_SIZE)));

                res.setAddTxtThree(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_THREE)));
                res.setAddTxtThreeX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_THREE_X)));
                res.setAddTxtThreeY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_THREE_Y)));
                res.setAddTxtThreeSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_THREE_SIZE)));

                res.setAddTxtFour(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FOUR)));
                res.setAddTxtFourX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FOUR_X)));
                res.setAddTxtFourY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FOUR_Y)));
                res.setAddTxtFourSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FOUR_SIZE)));

                res.setAddTxtFive(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FIVE)));
                res.setAddTxtFiveX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FIVE_X)));
                res.setAddTxtFiveY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FIVE_Y)));
                res.setAddTxtFiveSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FIVE_SIZE)));

                res.setAddTxtSix(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SIX)));
                res.setAddTxtSixX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SIX_X)));
                res.setAddTxtSixY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SIX_Y)));
                res.setAddTxtSixSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SIX_SIZE)));

                res.setAddTxtSev(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SEVEN)));
                res.setAddTxtSevX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SEVEN_X)));
                res.setAddTxtSevY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SEVEN_Y)));
                res.setAddTxtSevSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SEVEN_SIZE)));

                res.setAddTxtEig(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_EIG)));
                res.setAddTxtEigX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_EIG_X)));
                res.setAddTxtEigY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_EIG_Y)));
                res.setAddTxtEigSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_EIG_SIZE)));

                res.setAddTxtNin(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_NIN)));
                res.setAddTxtNinX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_NIN_X)));
                res.setAddTxtNinY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_NIN_Y)));
                res.setAddTxtNinSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_NIN_SIZE)));

                res.setAddTxtTen(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TEN)));
                res.setAddTxtTenX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TEN_X)));
                res.setAddTxtTenY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TEN_Y)));
                res.setAddTxtTenSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TEN_SIZE)));

                res.setAddTxtEle(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_ELN)));
                res.setAddTxtEleX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_ELN_X)));
                res.setAddTxtEleY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_ELN_Y)));
                res.setAddTxtEleSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_ELN_SIZE)));

                res.setAddTxtTwel(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TWL)));
                res.setAddTxtTwelX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TWL_X)));
                res.setAddTxtTwelY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TWL_Y)));
                res.setAddTxtTwelSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TWL_SIZE)));

                res.setAddTxtThreety(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TRI)));
                res.setAddTxtThreetyX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TRI_X)));
                res.setAddTxtThreetyY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TRI_Y)));
                res.setAddTxtThreetySIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TRI_SIZE)));

                res.setAddTxtFourty(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FOURTY)));
                res.setAddTxtFourtyX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FOURTY_X)));
                res.setAddTxtFourtyY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FOURTY_Y)));
                res.setAddTxtFourtySIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FOURTY_SIZE)));

                res.setAddTxtFifty(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FIFTY)));
                res.setAddTxtFiftyX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FIFTY_X)));
                res.setAddTxtFiftyY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FIFTY_Y)));
                res.setAddTxtFiftySIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_FIFTY_SIZE)));

                // The slot 16 columns are read into the AddTxtSixteen setters, mirroring EditPdf.
                res.setAddTxtSixteen(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SIXTY)));
                res.setAddTxtSixteenX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SIXTY_X)));
                res.setAddTxtSixteenY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SIXTY_Y)));
                res.setAddTxtSixteenSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SIXTY_SIZE)));

                res.setAddTxtSeveteen(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SEVENTEN)));
                res.setAddTxtSeveteenX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SEVENTEN_X)));
                res.setAddTxtSeveteenY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SEVENTEN_Y)));
                res.setAddTxtSeveteenSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_SEVENTEN_SIZE)));

                res.setAddTxtEighteen(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_EIGHTEEN)));
                res.setAddTxtEighteenX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_EIGHTEEN_X)));
                res.setAddTxtEighteenY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_EIGHTEEN_Y)));
                res.setAddTxtEighteenSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_EIGHTEEN_SIZE)));

                res.setAddTxtNinteen(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_NINTEEN)));
                res.setAddTxtNinteenX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_NINTEEN_X)));
                res.setAddTxtNinteenY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_NINTEEN_Y)));
                res.setAddTxtNinteenSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_NINTEEN_SIZE)));

                res.setAddTxtTweenty(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TWEENTY)));
                res.setAddTxtTweentyX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TWEENTY_X)));
                res.setAddTxtTweentyY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TWEENTY_Y)));
                res.setAddTxtTweentySIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_TV_TWEENTY_SIZE)));

                /*imageview*/
                res.setAddImgDlgViewOpt(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_DLG)));
                res.setAddImgOne(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_ONE)));
                res.setAddImgOneX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_ONE_X)));
                res.setAddImgOneY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_ONE_Y)));
                res.setAddImgOneSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_ONE_SIZE)));

                res.setAddImgTwo(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_TWO)));
                res.setAddImgTwoX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_TWO_X)));
                res.setAddImgTwoY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_TWO_Y)));
                res.setAddImgTwoSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_TWO_SIZE)));

                res.setAddImgThree(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_THREE)));
                res.setAddImgThreeX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_THREE_X)));
                res.setAddImgThreeY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_THREE_Y)));
                res.setAddImgThreeSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_THREE_SIZE)));

                res.setAddImgFour(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FOUR)));
                res.setAddImgFourX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FOUR_X)));
                res.setAddImgFourY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FOUR_Y)));
                res.setAddImgFourSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FOUR_SIZE)));

                res.setAddImgFive(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FIVE)));
                res.setAddImgFiveX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FIVE_X)));
                res.setAddImgFiveY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FIVE_Y)));
                res.setAddImgFiveSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FIVE_SIZE)));

                // One PdfEditRes per page row; slots that were stored as NULL come back as null
                // strings.
                pdfres.add(res);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return pdfres;
    }
    //method for getting the added images of a pdf
    public List<PdfEditRes> getPdfEditView(String pdfEditId) {
        // A lighter read of the same rows: only the two keys, the dialog value and the twenty
        // image-slot columns are fetched, so the text and page fields of the returned objects are
        // never set here. Its name differs from getPDFEditView only in letter case.
        String[] columns = {
                COLUMN_PDF_EDIT_ORDER_ID,
                COLUMN_PDF_EDIT_ID,

                /*img*/
                COLUMN_EDIT_IV_DLG,
                COLUMN_EDIT_IV_ONE,
                COLUMN_EDIT_IV_ONE_X,
                COLUMN_EDIT_IV_ONE_Y,
                COLUMN_EDIT_IV_ONE_SIZE,

                COLUMN_EDIT_IV_TWO,
                COLUMN_EDIT_IV_TWO_X,
                COLUMN_EDIT_IV_TWO_Y,
                COLUMN_EDIT_IV_TWO_SIZE,

                COLUMN_EDIT_IV_THREE,
                COLUMN_EDIT_IV_THREE_X,
                COLUMN_EDIT_IV_THREE_Y,
                COLUMN_EDIT_IV_THREE_SIZE,

                COLUMN_EDIT_IV_FOUR,
                COLUMN_EDIT_IV_FOUR_X,
                COLUMN_EDIT_IV_FOUR_Y,
                COLUMN_EDIT_IV_FOUR_SIZE,

                COLUMN_EDIT_IV_FIVE,
                COLUMN_EDIT_IV_FIVE_X,
                COLUMN_EDIT_IV_FIVE_Y,
                COLUMN_EDIT_IV_FIVE_SIZE,
        };
        List<PdfEditRes> pdfres = new ArrayList<PdfEditRes>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(TABLE_PDF_EDIT, columns, COLUMN_PDF_EDIT_ID + "=?", new String[]{pdfEditId}, null, null, null);
        // Forward order, the same as getPDFEditView, so the two lists line up row for row for the
        // same id.
        if (cursor.moveToFirst()) {
            do {
                PdfEditRes res = new PdfEditRes();
                res.setPdfOrderId(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_EDIT_ORDER_ID)));
                res.setPdfEditId(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_EDIT_ID)));

                /*imageview*/
                res.setAddImgDlgViewOpt(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_DLG)));
                res.setAddImgOne(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_ONE)));
                res.setAddImgOneX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_ONE_X)));
                res.setAddImgOneY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_ONE_Y)));
                res.setAddImgOneSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_ONE_SIZE)));

                res.setAddImgTwo(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_TWO)));
                res.setAddImgTwoX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_TWO_X)));
                res.setAddImgTwoY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_TWO_Y)));
                res.setAddImgTwoSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_TWO_SIZE)));

                res.setAddImgThree(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_THREE)));
                res.setAddImgThreeX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_THREE_X)));
                res.setAddImgThreeY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_THREE_Y)));
                res.setAddImgThreeSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_THREE_SIZE)));

                res.setAddImgFour(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FOUR)));
                res.setAddImgFourX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FOUR_X)));
                res.setAddImgFourY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FOUR_Y)));
                res.setAddImgFourSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FOUR_SIZE)));

                res.setAddImgFive(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FIVE)));
                res.setAddImgFiveX(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FIVE_X)));
                res.setAddImgFiveY(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FIVE_Y)));
                res.setAddImgFiveSIZE(cursor.getString(cursor.getColumnIndex(COLUMN_EDIT_IV_FIVE_SIZE)));

                pdfres.add(res);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return pdfres;
    }

    //method for getting pdf_name
    public List<PdfRes> getPDFViewID() {
        // Fetches only the id and name of every PDF_SHARE row; the other PdfRes fields stay unset.
        String[] columns = {
                COLUMN_PDF_ORDER_ID,
                COLUMN_PDF_NAME,
        };
        List<PdfRes> pdfres = new ArrayList<PdfRes>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(TABLE_PDF_SHARE, columns, null, null, null, null, null);
        // Built from the last returned row back to the first; an empty table gives an empty list.
        if (cursor.moveToLast()) {
            do {
                PdfRes res = new PdfRes();
                res.setPdfId(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_ORDER_ID)));
                res.setPdfName(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_NAME)));
                pdfres.add(res);
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        sqLiteDatabase.close();
        return pdfres;
    }

    //method for getting the sharing pdf adding or editing
    public List<PdfRes> getPDFView() {
        // Reads all seven PDF_SHARE columns for every row, building the list in reverse of the
        // scan order, as getPDFViewID does.
        String[] columns = {
                COLUMN_PDF_ORDER_ID,
                COLUMN_PDF_NAME,
                COLUMN_PDF_NO_PAGE,
                COLUMN_PDF_NORMAL_IMG,
                COLUMN_PDF_SAVE_IMG,
                COLUMN_PDF_ADD_IMG,
                COLUMN_PDF_ADD_TEXT,
        };
        List<PdfRes> pdfres = new ArrayList<PdfRes>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(TABLE_PDF_SHARE, columns, null, null, null, null, null);
        if (cursor.moveToLast()) {
            do {
                PdfRes res = new PdfRes();
                res.setPdfId(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_ORDER_ID)));
                res.setPdfName(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_NAME)));
                res.setPdfNoPage(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_NO_PAGE)));
                res.setPdfNormaImg(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_NORMAL_IMG)));
                res.setPdfSaveImg(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_SAVE_IMG)));
                res.setPdfAddText(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_ADD_TEXT)));
                res.setPdfAddImg(cursor.getString(cursor.getColumnIndex(COLUMN_PDF_ADD_IMG)));
                pdfres.add(res);
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        sqLiteDatabase.close();
        return pdfres;
    }

    //method for updating the saved mp
    public void UPDATESAVEDMP(MPRes mpRes,String clmMpOrderId) {
        // Overwrites every MP_SAVED column except the order id, including the sequence id, so an
        // update can also move the row into another sequence group.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CLM_MP_SEQUENCE_ID, mpRes.getClmMpSequnceId());
        contentValues.put(CLM_MP_BG_IMG, mpRes.getClmMpBgImg());
        contentValues.put(CLM_MP_TEXT, mpRes.getClmMpText());
        contentValues.put(CLM_MP_TEXT_STYLE, mpRes.getClmMpTextStyle());
        contentValues.put(CLM_MP_TEXT_SIZE, mpRes.getClmMpTextSize());
        contentValues.put(CLM_MP_TEXT_COLOR, mpRes.getClmMpTextColor());
        contentValues.put(CLM_MP_TEXT_ALIGN, mpRes.getClmMpTextAlign());
        contentValues.put(CLM_MP_TEXT_POS_X, mpRes.getClmMpTextPosX());
        contentValues.put(CLM_MP_TEXT_POS_Y, mpRes.getClmMpTextPosY());
        contentValues.put(CLM_MP_TEXT_IMG, mpRes.getClmMpTextImg());
        contentValues.put(CLM_MP_IMG, mpRes.getClmMpImg());
        contentValues.put(CLM_MP_IMG_POS_X, mpRes.getClmMpImgPosX());
        contentValues.put(CLM_MP_IMG_POS_Y, mpRes.getClmMpImgPosY());
        contentValues.put(CLM_MP_IMG_PATH, mpRes.getClmMpImgPath());
        contentValues.put(CLM_MP_IMG_ROTATION, mpRes.getClmMpImgRotation());
        // The scale value comes from getSetClmMpImgScale, the same getter that SAVEDMP, EditSave
        // and UPDATEMP use for this column.
        contentValues.put(CLM_MP_IMG_SCALE, mpRes.getSetClmMpImgScale());
        sqLiteDatabase.update(TABLE_MP_SAVED, contentValues, CLM_MP_ORDER_ID + "=?", new String[]{clmMpOrderId});
        sqLiteDatabase.close();
    }
    //method for updating the saved mp list entry
    public void UPDATEMPLIST(MPSavedListRes savedMPRes, String clmSavedMpId) {
        // Overwrites the background, other and opt values of one list entry chosen by its id.
        // Changing opt changes which getSAVEDLISTMP filter returns the entry.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CLM_SAVED_MP_BG_IMG, savedMPRes.getClmSavedMpBgImg());
        contentValues.put(CLM_SAVED_MP_OTHER, savedMPRes.getClmSavedMpOther());
        contentValues.put(CLM_SAVED_MP_OPT, savedMPRes.getClmSavedMpOpt());
        sqLiteDatabase.update(TABLE_MP_SAVED_LIST, contentValues, CLM_SAVED_MP_ID + "=?", new String[]{clmSavedMpId});
        sqLiteDatabase.close();
    }
    //method for updating one kind of field of the mp being edited
    public void UPDATEMP(MPRes mpRes, String clmMpOrderId, String Position) {
        // Updates one field group of a MP_ADD_EDIT row, chosen by the Position string, and leaves
        // all other columns alone. For example, "TEXT_XY_POS" writes text x and y together, while
        // "IMG_SCALE_XY_POS" writes only the scale.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // A switch on a String calls Position.hashCode(), so a null Position throws
        // NullPointerException before any write. A string that matches no case leaves the values
        // empty, and the update then throws IllegalArgumentException.
        switch (Position) {
            case "TXT_STYLE":
                contentValues.put(CLM_MP_TEXT_STYLE, mpRes.getClmMpTextStyle());
                break;
            case "TXT_COLOR":
                contentValues.put(CLM_MP_TEXT_COLOR, mpRes.getClmMpTextColor());
                break;
            case "TXT_ALIGN":
                contentValues.put(CLM_MP_TEXT_ALIGN, mpRes.getClmMpTextAlign());
                break;
            case "TXT_SIZE":
                contentValues.put(CLM_MP_TEXT_SIZE, mpRes.getClmMpTextSize());
                break;
            case "TEXT_XY_POS":
                contentValues.put(CLM_MP_TEXT_POS_X, mpRes.getClmMpTextPosX());
                contentValues.put(CLM_MP_TEXT_POS_Y, mpRes.getClmMpTextPosY());
                break;
            case "TXT_UPDATE":
                contentValues.put(CLM_MP_TEXT, mpRes.getClmMpText());
                break;
            case "IMG_XY_POS":
                contentValues.put(CLM_MP_IMG_POS_X, mpRes.getClmMpImgPosX());
                contentValues.put(CLM_MP_IMG_POS_Y, mpRes.getClmMpImgPosY());
                break;
            case "IMG_SCALE_XY_POS":
                contentValues.put(CLM_MP_IMG_SCALE, mpRes.getSetClmMpImgScale());
                break;
            case "IMG_XY_ROTATION":
                contentValues.put(CLM_MP_IMG_ROTATION, mpRes.getClmMpImgRotation());
                break;
        }
        // Always targets MP_ADD_EDIT; saved copies in MP_SAVED change only through UPDATESAVEDMP.
        sqLiteDatabase.update(TABLE_MP_ADD_EDIT, contentValues, CLM_MP_ORDER_ID + "=?", new String[]{clmMpOrderId});
        sqLiteDatabase.close();
    }

    //method for deleting the pdf
    public void deletePDFView(String order_id) {
        // Removes one PDF_SHARE row by its order id, using the same statement as deleteIDPDF.
        // PDF_EDIT rows are not touched; deleteIDEditPDF removes those one page at a time.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // The id fills the ? placeholder as a bind argument; an id with no row deletes nothing and
        // raises no error.
        sqLiteDatabase.execSQL("delete from " + TABLE_PDF_SHARE + " where " + COLUMN_PDF_ORDER_ID + "=?", new Object[]{order_id});
        sqLiteDatabase.close();
    }

    //method for adding the sticky notes
    public void SAVESTICKYNOTES(StickyNotes stickyNotes) {
        // Inserts a new note without its notes id and lets SQLite assign the order id. The create
        // and update dates come from the object, not from the clock.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STICKY_LABELS, stickyNotes.getStickyLabels());
        contentValues.put(COLUMN_STICKY_LABELS_CONTENT, stickyNotes.getStickyLabelsContent());
        contentValues.put(COLUMN_STICKY_CREATE_DATE, stickyNotes.getStickyCreateDate());
        contentValues.put(COLUMN_STICKY_UPDATE_DATE, stickyNotes.getStickyUpdateDate());
        contentValues.put(COLUMN_STICKY_CREATE_DATE, stickyNotes.getStickyCreateDate());
        contentValues.put(COLUMN_STICKY_HEADING, stickyNotes.getStickyHeading());
        contentValues.put(COLUMN_STICKY_CONTENT, stickyNotes.getStickyDesc());
        contentValues.put(COLUMN_STICKY_REMAINDER, stickyNotes.getStickyRemainder());
        contentValues.put(COLUMN_STICKY_COLOR, stickyNotes.getStickyColor());
        contentValues.put(COLUMN_STICKY_FONT_STYLE, stickyNotes.getStickyFontStyle());
        // Like the other inserts, the -1 that insert returns for a rejected row is not checked, so
        // a failed save is silent to the caller.
        sqLiteDatabase.insert(TABLE_STICKY_NOTES, null, contentValues);
        sqLiteDatabase.close();
    }

    //method for adding the savedmp
    public void SAVEDMP(MPRes mpRes) {
        // Stores a copy of an MP row in MP_SAVED under its sequence id; getSAVEDMP later returns
        // all rows that share that id.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CLM_MP_SEQUENCE_ID, mpRes.getClmMpSequnceId());
        contentValues.put(CLM_MP_BG_IMG, mpRes.getClmMpBgImg());
        contentValues.put(CLM_MP_TEXT, mpRes.getClmMpText());
        contentValues.put(CLM_MP_TEXT_STYLE, mpRes.getClmMpTextStyle());
        contentValues.put(CLM_MP_TEXT_SIZE, mpRes.getClmMpTextSize());
        contentValues.put(CLM_MP_TEXT_COLOR, mpRes.getClmMpTextColor());
        contentValues.put(CLM_MP_TEXT_ALIGN, mpRes.getClmMpTextAlign());
        contentValues.put(CLM_MP_TEXT_POS_X, mpRes.getClmMpTextPosX());
        contentValues.put(CLM_MP_TEXT_POS_Y, mpRes.getClmMpTextPosY());
        contentValues.put(CLM_MP_TEXT_IMG, mpRes.getClmMpTextImg());
        contentValues.put(CLM_MP_IMG, mpRes.getClmMpImg());
        contentValues.put(CLM_MP_IMG_POS_X, mpRes.getClmMpImgPosX());
        contentValues.put(CLM_MP_IMG_POS_Y, mpRes.getClmMpImgPosY());
        contentValues.put(CLM_MP_IMG_PATH, mpRes.getClmMpImgPath());
        contentValues.put(CLM_MP_IMG_ROTATION, mpRes.getClmMpImgRotation());
        contentValues.put(CLM_MP_IMG_SCALE, mpRes.getSetClmMpImgScale());
        sqLiteDatabase.insert(TABLE_MP_SAVED, null, contentValues);
        sqLiteDatabase.close();
    }
    //method for adding the savedmp list entry
    public void SAVEDMPLIST(MPSavedListRes mpRes) {
        // Adds one list entry with its background, other and opt values; getSAVEDLISTMP finds it
        // by its opt value.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Here the id is written explicitly. A null id lets SQLite pick the next autoincrement
        // value, while an id that already exists violates the primary key, and insert then returns
        // -1 instead of throwing.
        contentValues.put(CLM_SAVED_MP_ID, mpRes.getClmSavedMpId());
        contentValues.put(CLM_SAVED_MP_BG_IMG, mpRes.getClmSavedMpBgImg());
        contentValues.put(CLM_SAVED_MP_OTHER, mpRes.getClmSavedMpOther());
        contentValues.put(CLM_SAVED_MP_OPT, mpRes.getClmSavedMpOpt());
        sqLiteDatabase.insert(TABLE_MP_SAVED_LIST, null, contentValues);
        sqLiteDatabase.close();
    }
    //method for adding the mp being edited
    public void EditSave(MPRes mpRes) {
        // Adds a MP_ADD_EDIT row with every field from mpRes. Later field edits go through
        // UPDATEMP, and getMP lists these rows last to first.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CLM_MP_SEQUENCE_ID, mpRes.getClmMpSequnceId());
        contentValues.put(CLM_MP_BG_IMG, mpRes.getClmMpBgImg());
        contentValues.put(CLM_MP_TEXT, mpRes.getClmMpText());
        contentValues.put(CLM_MP_TEXT_STYLE, mpRes.getClmMpTextStyle());
        contentValues.put(CLM_MP_TEXT_SIZE, mpRes.getClmMpTextSize());
        contentValues.put(CLM_MP_TEXT_COLOR, mpRes.getClmMpTextColor());
        contentValues.put(CLM_MP_TEXT_ALIGN, mpRes.getClmMpTextAlign());
        contentValues.put(CLM_MP_TEXT_POS_X, mpRes.getClmMpTextPosX());
        contentValues.put(CLM_MP_TEXT_POS_Y, mpRes.getClmMpTextPosY());
        contentValues.put(CLM_MP_TEXT_IMG, mpRes.getClmMpTextImg());
        contentValues.put(CLM_MP_IMG, mpRes.getClmMpImg());
        contentValues.put(CLM_MP_IMG_POS_X, mpRes.getClmMpImgPosX());
        contentValues.put(CLM_MP_IMG_POS_Y, mpRes.getClmMpImgPosY());
        contentValues.put(CLM_MP_IMG_PATH, mpRes.getClmMpImgPath());
        contentValues.put(CLM_MP_IMG_ROTATION, mpRes.getClmMpImgRotation());
        contentValues.put(CLM_MP_IMG_SCALE, mpRes.getSetClmMpImgScale());
        sqLiteDatabase.insert(TABLE_MP_ADD_EDIT, null, contentValues);
        sqLiteDatabase.close();
    }

    //method for adding a label
    public void SAVESTICKYLABELS(StickyLabels stickyLabels) {
        // Adds a label whose id SQLite assigns. getSTICKYLABELS returns that id, and
        // getSTICKYNOTES(String) looks for an id between commas in the notes' labels text.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STICKY_LABELS_NAME, stickyLabels.getStickyLabelName());
        contentValues.put(COLUMN_STICKY_LABELS_COUNT, stickyLabels.getStickyLabelCount());
        sqLiteDatabase.insert(TABLE_STICKY_LABELS, null, contentValues);
        sqLiteDatabase.close();
    }

    //method for adding the pdf
    public void SavePdf(PdfRes pdfRes) {
        // Inserts one PDF_SHARE row with the six data columns from pdfRes. The order id is left to
        // SQLite, and getPDFView and getPDFViewID return it as the PdfRes id.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PDF_NAME, pdfRes.getPdfName());
        contentValues.put(COLUMN_PDF_NO_PAGE, pdfRes.getPdfNoPage());
        contentValues.put(COLUMN_PDF_NORMAL_IMG, pdfRes.getPdfNormaImg());
        contentValues.put(COLUMN_PDF_SAVE_IMG, pdfRes.getPdfSaveImg());
        contentValues.put(COLUMN_PDF_ADD_TEXT, pdfRes.getPdfAddText());
        contentValues.put(COLUMN_PDF_ADD_IMG, pdfRes.getPdfAddImg());
        sqLiteDatabase.insert(TABLE_PDF_SHARE, null, contentValues);
        sqLiteDatabase.close();
    }

    //method for adding the greeting
    public void SAVEGREETING(SaveGreetings greetingRes) {
        // Inserts a greeting with all four data columns; SQLite assigns the id that UPDATEGREETING
        // and deleteGREETING take.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_GREETING_HEADER, greetingRes.getGreetingHeader());
        contentValues.put(COLUMN_GREETING_IMAGE, greetingRes.getGreetingImage());
        contentValues.put(COLUMN_GREETING_IMAGE_LOWER, greetingRes.getGreetingImageLower());
        contentValues.put(COLUMN_GREETING_DATE, greetingRes.getGreetingDate());
        sqLiteDatabase.insert(TABLE_SAVED_GREETING, null, contentValues);
        sqLiteDatabase.close();
    }

    //method for adding the alarm
    public void SAVEALARMTIME(AlarmTime alarmTime) {
        // Stores only the header and content. The generated id comes back through getTimeAlarm and
        // is the value deleteIDALARM takes.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ALARM_HEADER, alarmTime.getAlarmHeader());
        contentValues.put(COLUMN_ALARM_CONTENT, alarmTime.getAlarmContent());
        sqLiteDatabase.insert(TABLE_ALARM, null, contentValues);
        sqLiteDatabase.close();
    }

    //method for getting the labels
    public List<StickyLabels> getSTICKYLABELS() {
        // Labels are read first to last, unlike notes, which getSTICKYNOTES builds last to first.
        String[] columns = {
                COLUMN_STICKY_LABELS_ID,
                COLUMN_STICKY_LABELS_NAME,
                COLUMN_STICKY_LABELS_COUNT
        };
        List<StickyLabels> stickyLabels = new ArrayList<StickyLabels>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(TABLE_STICKY_LABELS, columns, null, null, null, null, null);
        // An empty table makes moveToFirst return false, so an empty list is returned rather than
        // null.
        if (cursor.moveToFirst()) {
            do {
                StickyLabels stickyLabel = new StickyLabels();
                stickyLabel.setStickyLabelId(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_LABELS_ID)));
                stickyLabel.setStickyLabelName(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_LABELS_NAME)));
                stickyLabel.setStickyLabelCount(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_LABELS_COUNT)));
                stickyLabels.add(stickyLabel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return stickyLabels;
    }

    //method for getting the alarm time
    public List<AlarmTime> getTimeAlarm() {
        // Reads every alarm, first to last, with no filter.
        String[] columns = {
                COLUMN_ALARM_ID,
                COLUMN_ALARM_HEADER,
                COLUMN_ALARM_CONTENT
        };
        List<AlarmTime> alarmTimes = new ArrayList<AlarmTime>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(TABLE_ALARM, columns, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                AlarmTime alarmTime = new AlarmTime();
                alarmTime.setAlarmId(cursor.getString(cursor.getColumnIndex(COLUMN_ALARM_ID)));
                alarmTime.setAlarmHeader(cursor.getString(cursor.getColumnIndex(COLUMN_ALARM_HEADER)));
                alarmTime.setAlarmContent(cursor.getString(cursor.getColumnIndex(COLUMN_ALARM_CONTENT)));
                alarmTimes.add(alarmTime);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return alarmTimes;
    }

    //method for getting the greeting
    public List<SaveGreetings> getGreeting() {
        // Reads every greeting, first to last, with no filter.
        String[] columns = {
                COLUMN_GREETING_ID,
                COLUMN_GREETING_HEADER,
                COLUMN_GREETING_IMAGE,
                COLUMN_GREETING_IMAGE_LOWER,
                COLUMN_GREETING_DATE
        };
        List<SaveGreetings> greetings = new ArrayList<SaveGreetings>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(TABLE_SAVED_GREETING, columns, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                SaveGreetings saveGreetings = new SaveGreetings();
                saveGreetings.setGreetingId(cursor.getString(cursor.getColumnIndex(COLUMN_GREETING_ID)));
                saveGreetings.setGreetingHeader(cursor.getString(cursor.getColumnIndex(COLUMN_GREETING_HEADER)));
                saveGreetings.setGreetingImage(cursor.getString(cursor.getColumnIndex(COLUMN_GREETING_IMAGE)));
                saveGreetings.setGreetingImageLower(cursor.getString(cursor.getColumnIndex(COLUMN_GREETING_IMAGE_LOWER)));
                saveGreetings.setGreetingDate(cursor.getString(cursor.getColumnIndex(COLUMN_GREETING_DATE)));
                greetings.add(saveGreetings);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return greetings;
    }

    //method for getting the attention
    public List<StickyNotes> getSTICKYNOTES() {
        // Reads every note; the list is built from the last returned row back to the first.
        String[] sticky_notes = {
                COLUMN_STICKY_ORDER_ID,
                COLUMN_STICKY_NOTES_ID,
                COLUMN_STICKY_LABELS,
                COLUMN_STICKY_LABELS_CONTENT,
                COLUMN_STICKY_CREATE_DATE,
                COLUMN_STICKY_UPDATE_DATE,
                COLUMN_STICKY_HEADING,
                COLUMN_STICKY_CONTENT,
                COLUMN_STICKY_REMAINDER,
                COLUMN_STICKY_COLOR,
                COLUMN_STICKY_FONT_STYLE
        };
        List<StickyNotes> stickyNotes = new ArrayList<StickyNotes>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(TABLE_STICKY_NOTES, sticky_notes, null, null, null, null, null);
        if (cursor.moveToLast()) {
            do {
                // Each note keeps its order id as a string, which UpdateSTICKYNOTES and
                // deleteIDSTICYDTS take to find the row again.
                StickyNotes stickyNote = new StickyNotes();
                stickyNote.setStickyOrderId(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_ORDER_ID)));
                stickyNote.setStickyNotesId(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_NOTES_ID)));
                stickyNote.setStickyLabels(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_LABELS)));
                stickyNote.setStickyLabelsContent(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_LABELS_CONTENT)));
                stickyNote.setStickyCreateDate(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_CREATE_DATE)));
                stickyNote.setStickyUpdateDate(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_UPDATE_DATE)));
                stickyNote.setStickyHeading(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_HEADING)));
                stickyNote.setStickyDesc(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_CONTENT)));
                stickyNote.setStickyRemainder(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_REMAINDER)));
                stickyNote.setStickyColor(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_COLOR)));
                stickyNote.setStickyFontStyle(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_FONT_STYLE)));
                stickyNotes.add(stickyNote);
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        sqLiteDatabase.close();
        return stickyNotes;
    }

    //method for filter the atttention
    public List<StickyNotes> getSTICKYNOTES(String id) {
        // Overload that filters notes by one label id, or returns all notes when id is "1".
        String[] sticky_notes = {
                COLUMN_STICKY_ORDER_ID,
                COLUMN_STICKY_NOTES_ID,
                COLUMN_STICKY_LABELS,
                COLUMN_STICKY_LABELS_CONTENT,
                COLUMN_STICKY_CREATE_DATE,
                COLUMN_STICKY_UPDATE_DATE,
                COLUMN_STICKY_HEADING,
                COLUMN_STICKY_CONTENT,
                COLUMN_STICKY_REMAINDER,
                COLUMN_STICKY_COLOR,
                COLUMN_STICKY_FONT_STYLE
        };
        List<StickyNotes> stickyNotes = new ArrayList<StickyNotes>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor;
        // The id "1" means all notes and skips the filter. Because equals is called on id, a null
        // id throws NullPointerException here.
        if (id.equals("1")) {
            cursor = sqLiteDatabase.query(TABLE_STICKY_NOTES, sticky_notes, null, null, null, null, null);
        } else {
            // The id is wrapped as %,id,% and matched with LIKE, so id "4" matches labels ",2,4,"
            // but not ",14,". LIKE also treats % and _ inside id as wildcards, and SQLite's LIKE
            // ignores the case of ASCII letters.
            cursor = sqLiteDatabase.query(TABLE_STICKY_NOTES, sticky_notes, COLUMN_STICKY_LABELS + " LIKE ?", new String[]{("%," + id + ",%")}, null, null, null);
        }
        // Built last to first, the same as the unfiltered overload.
        if (cursor.moveToLast()) {
            do {
                StickyNotes stickyNote = new StickyNotes();
                stickyNote.setStickyOrderId(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_ORDER_ID)));
                stickyNote.setStickyNotesId(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_NOTES_ID)));
                stickyNote.setStickyLabels(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_LABELS)));
                stickyNote.setStickyLabelsContent(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_LABELS_CONTENT)));
                stickyNote.setStickyCreateDate(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_CREATE_DATE)));
                stickyNote.setStickyUpdateDate(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_UPDATE_DATE)));
                stickyNote.setStickyHeading(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_HEADING)));
                stickyNote.setStickyDesc(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_CONTENT)));
                stickyNote.setStickyRemainder(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_REMAINDER)));
                stickyNote.setStickyColor(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_COLOR)));
                stickyNote.setStickyFontStyle(cursor.getString(cursor.getColumnIndex(COLUMN_STICKY_FONT_STYLE)));
                stickyNotes.add(stickyNote);
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        sqLiteDatabase.close();
        return stickyNotes;
    }

    //method for deleting the edited pdf page
    public void deleteIDEditPDF(String orderId) {
        // Deletes one page row by its own autoincrement order id, not by the pdf edit id that
        // groups a PDF's pages.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_PDF_EDIT + " where " + COLUMN_PDF_EDIT_ORDER_ID + "=?", new Object[]{orderId});
        sqLiteDatabase.close();
    }
    //method for deleting the attention
    public void deleteIDSTICYDTS(String orderId) {
        // Deletes one note by its order id; label rows are not affected.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_STICKY_NOTES + " where " + COLUMN_STICKY_ORDER_ID + "=?", new Object[]{orderId});
        sqLiteDatabase.close();
    }

    //method for deleting the lables
    public void deleteIDSTICYLABELS(String orderId) {
        // Deletes one label by its id. Notes whose labels text still holds that id are not
        // changed.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_STICKY_LABELS + " where " + COLUMN_STICKY_LABELS_ID + "=?", new Object[]{orderId});
        sqLiteDatabase.close();
    }
    //method for deleting all the lables
    public void deleteSTICYLABELS() {
        // Empties LABELS_LIST. A plain delete keeps the AUTOINCREMENT counter in sqlite_sequence,
        // so labels added later get ids above the old ones instead of starting again.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_STICKY_LABELS);
        sqLiteDatabase.close();
    }

    //method for deleting the alarm
    public void deleteIDALARM(String order_id) {
        // Deletes one alarm by its id; an unknown id deletes nothing.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_ALARM + " where " + COLUMN_ALARM_ID + "=?", new Object[]{order_id});
        sqLiteDatabase.close();
    }

    //method for deleting the greeting
    public void deleteGREETING(String order_id) {
        // Deletes one greeting by its id; an unknown id deletes nothing.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_SAVED_GREETING + " where " + COLUMN_GREETING_ID + "=?", new Object[]{order_id});
        sqLiteDatabase.close();
    }

    //method for deleting the pdf
    public void deleteIDPDF(String order_id) {
        // Same statement as deletePDFView: one PDF_SHARE row by order id.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_PDF_SHARE + " where " + COLUMN_PDF_ORDER_ID + "=?", new Object[]{order_id});
        sqLiteDatabase.close();
    }

    //method for deleting the mp item
    public void deleteMp(String order_id) {
        // Deletes a single MP_ADD_EDIT row by its order id; the no-argument overload empties the
        // whole table.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_MP_ADD_EDIT + " where " + CLM_MP_ORDER_ID + "=?", new Object[]{order_id});
        sqLiteDatabase.close();
    }
    //method for deleting the saved mp items of a sequence
    public void deleteSavedMpListInner(String order_id) {
        // Despite the parameter name, this matches the sequence id in MP_SAVED, so every saved row
        // of that sequence is deleted in one statement. The MP_SAVED_LIST entry is removed
        // separately by deleteSavedMpList.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_MP_SAVED + " where " + CLM_MP_SEQUENCE_ID + "=?", new Object[]{order_id});
        sqLiteDatabase.close();
    }
    //method for deleting the saved mp list entry
    public void deleteSavedMpList(String order_id) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // Deletes one list entry by its own id, not by its opt value.
        sqLiteDatabase.execSQL("delete from " + TABLE_MP_SAVED_LIST + " where " + CLM_SAVED_MP_ID + "=?", new Object[]{order_id});
        sqLiteDatabase.close();
    }
    //method for deleting all mp items
    public void deleteMp() {
        // No-argument overload that empties MP_ADD_EDIT entirely; the String overload removes a
        // single row.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_MP_ADD_EDIT);
        sqLiteDatabase.close();
    }

    //method for deleting all saved mp items
    public void deleteSaveMp() {
        // Empties MP_SAVED for all sequences and leaves the MP_SAVED_LIST entries in place.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL("delete from " + TABLE_MP_SAVED);
        sqLiteDatabase.close();
    }
}
