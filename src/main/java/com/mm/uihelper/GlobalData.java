/*
 * Collects the application's constants on an interface, so every field is implicitly public,
 * static and final, and a class that implements GlobalData can read them unqualified. Many members
 * come in pairs for the same label: an _ARA member and an _ENG member with English text. Others
 * are identifier strings, integer request codes, two regular expressions, colour tables and
 * parallel label arrays. Two HashMaps and a multipart builder are created once and shared by every
 * reader, so anything one caller puts in stays visible to the next. Constants with literal
 * initializers are inlined into reading classes, so changing one needs those classes recompiled.
 */
package com.mm.uihelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Because GlobalData extends GlobalLng, an implementing class also inherits every field of
 * GlobalLng. A field declared here under a name GlobalLng also uses hides that one for code that
 * reaches it through GlobalData, so reusing a name silently changes which value such code sees.
 */
public interface GlobalData extends GlobalLng {

    /**
     * PATH_SEPERATOR holds a single forward slash. pdfDirectory below already has a slash at both
     * ends, so adding this separator before or after it would give a doubled slash.
     */
    String PATH_SEPERATOR = "/";
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+(\\.+[a-z]+|\\.+[a-z]+)";
    /**
     * pdfDirectory begins and ends with a separator and pdfExtension begins with a dot, so plain
     * concatenation joins the pieces. A base path plus pdfDirectory plus "report" plus
     * pdfExtension ends in "/PDFfiles/report.pdf". A base that already ends in "/" produces a
     * doubled separator, because nothing here normalises the path.
     */
    String pdfDirectory = "/PDFfiles/";
    String pdfExtension = ".pdf";

    /**
     * The font choices are short uppercase tokens, not file names or paths. Anything compared
     * against them is compared by exact text, so "Regular" and "REGULAR" differ. The two SANS_
     * tokens below follow the same rule and share no value with these three.
     */
    String POPPINS_REGULAR = "REGULAR";
    String POPPINS_BOLD = "BOLD";
    String POPPINS_MEDIUM = "MEDIUM";

    String SANS_BOLD = "SANS_BOLD";
    String SANS_PLAN = "SANS_PLAN";

    /**
     * Every lookahead is anchored at the start and scans the whole input. The password needs at
     * least one digit, one uppercase ASCII letter and one of @ # $ % ^ & + = !, has no whitespace
     * anywhere (\S+ must reach the end), and is at least four characters long. No lowercase letter
     * is required. Traced: "Ab1@" passes at exactly four characters. "ab1@" fails for lack of an
     * uppercase letter, "Ab1 @" fails on the space, and "Ab1?" fails because ? is outside the
     * special set.
     */
    String TAG_PASSWORD_VALIDATION = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$";

    /**
     * headerMap is one HashMap instance for the whole process. The field is final but its entries
     * are not, so a header put by one caller stays for every later reader until it is removed.
     * HashMap is unsynchronised, so puts from several threads at once need outside coordination.
     * Reading this field, unlike the literal String constants, triggers initialization of the
     * interface, and that is when the map is created.
     */
    Map<String, String> headerMap = new HashMap<>();
    /**
     * passParaMap follows the same sharing rule: one instance whose entries persist between users.
     * It is only known to be empty before anything has been put, because nothing here clears it.
     */
    Map<String, String> passParaMap = new HashMap<>();
    /**
     * A single MultipartBody.Builder shared through a final field. Each addFormDataPart or addPart
     * call appends to this same builder, so parts added for one request are still present when
     * another caller builds from it. build() makes a body from whatever parts have accumulated,
     * and okhttp throws IllegalStateException when build() is called with no parts at all.
     */
    okhttp3.MultipartBody.Builder builder = new MultipartBody.Builder();

    String SHOW_MAIL = "contact@mail.example";
    String EMAIL = "sender@mail.example";
    String PASSWORD = "YOUR_SMTP_PASSWORD";

    /**
     * The request codes are distinct (1, 2, 3, 5 and 12345), so code comparing a returned request
     * code against them can tell each request apart. There is no 4, so a code of 4 matches none of
     * them.
     */
    int PERMISSION_REQUEST_CODE = 1;
    int PERMISSION_REQUEST_CODE2 = 2;
    int PERMISSION_REQUEST_CODE3 = 3;
    int PERMISSION_REQUEST_CODE5 = 5;
    int PERMISSION_REQUEST_CODE_DOWNLOAD= 12345;

    /**
     * SHARED_PREF and REGISTRATION_COMPLETE are identifier strings with no language pair, unlike
     * the display text that follows.
     */
    String SHARED_PREF = "bringer_firebase";
    String REGISTRATION_COMPLETE = "registrationComplete";
    /**
     * From here on the _ARA and _ENG members run in parallel: each label has one constant per
     * language with a shared stem, so adding or renaming a label means editing both halves. The
     * suffix is the only link between the two; nothing in the interface checks that both exist.
     */
    String TAG_BUSINESS_CARD_ARA = "بطاقة اعمال";
    String TAG_BUSINESS_CARD_ENG = "Business Card";
    String TAG_CONTACT_US_ARA = "اتصل بنا";
    String TAG_CONTACT_US_ENG = "Contact Us";
    String TAG_CONTACTS_ARA = "قائمة التواصل";
    String TAG_CONTACTS_ENG = "Contacts";
    String TAG_ABOUT_US_ARA = "معلومات عنا";
    String TAG_ABOUT_US_ENG = "About Us";
    String TAG_RATE_US_ARA = "قيمنا";
    String TAG_RATE_US_ENG = "Rate Us";
    String TAG_GREETINGS_ARA = "كروت معايدة";
    String TAG_GREETINGS_ENG = "Greeting Card";
    String TAG_HOME_ARA = "الرئيسية";
    String TAG_HOME_ENG = "Home";
    String TAG_INVITE_ARA = "دعوه";
    String TAG_INVITE_ENG = "Invite";
    String TAG_NAME_ENG_ARA = "الاسم ( انجليزي)";
    String TAG_NAME_ENG_ENG = "Name (English)";
    String TAG_NAME_ARABIC_ARA = "الاسم ( عربي)";
    String TAG_NAME_ARABIC_ENG = "Name (Arabic)";
    String TAG_EMAIL_ID_ARA = "عنوان الايميل";
    String TAG_EMAIL_ID_ENG = "EMail ID";
    String TAG_MOBILE_NO_ARA = "رقم الهاتف المحمول";
    String TAG_MOBILE_NO_ENG = "Mobile Number";
    String TAG_NAME_OF_BANK_ARA = "اسم البنك / المسمى الوظيفي";
    String TAG_NAME_OF_BANK_ENG = "Name of the Bank / Job Title";
    String TAG_COUN_CITY_BRAN_ARA = "البلد، المدينة واسم الفرع";
    String TAG_COUN_CITY_BRAN_ENG = "Country, City & Branch name";
    String TAG_COUNTRY_CODE_ARA = "رمز البلد";
    String TAG_COUNTRY_CODE_ENG = "Country Code";
    /**
     * TAG_SHARE_OPTION and TAG_SHARE_OPT look alike but hold different text, "TAG_SHARE_OPTION"
     * and "share_opt", so they never name the same key. The lowercase values that follow, such as
     * "user_id" and "mobile_no", are likewise identifiers rather than display text.
     */
    String TAG_SHARE_OPTION = "TAG_SHARE_OPTION";
    String TAG_SHARE_OPT = "share_opt";
    String TAG_MOBILE_NO = "mobile_no";
    String TAG_USER_ID_VERIFY = "user_id_verify";
    String TAG_USER_OTP = "user_opt";
    String TAG_USER_ROLE = "TAG_USER_ROLE";
    String TAG_USER_ID = "user_id";
    String TAG_USER_PAGE = "user_page";
    String TAG_USER_NOTIFICATION = "user_notification";
    String TAG_USER_UNREAD_POPUP = "user_unread_popup";
    String TAG_ORGANIZATION = "view_organization";
    String TAG_ORGANIZATION_NAME = "view_organization_name";
    String TAG_ORGANIZATION_IMG = "view_organization_img";
    String TAG_ORGANIZATION_ID = "view_organization_id";
    String TAG_SELECTED_LANG_ARA = "اختر اللغة";
    String TAG_SELECTED_LANG_ENG = "Choose Language";
    String TAG_SHARE_ARA = "ارسال";
    String TAG_SHARE_ENG = "Share";
    String TAG_SEND_ARA = "ارسال";
    String TAG_SEND_ENG = "Send";
    String TAG_HELLO_ARA = "مرحبا,";
    String TAG_HELLO_ENG = "Hello,";
    String TAG_HELLO_USER_ARA = "مرحب\u064Bا بالمستخدم";
    String TAG_HELLO_USER_ENG = "Hello User";
    String TAG_TODO_LIST_ARA = "قائمة مهام";
    String TAG_SEARCH_ENG = "Search";
    String TAG_SEARCH_ARA = "البحث";
    String TAG_TODO_LIST_ENG = "TODO List";
    String TAG_FCM_KEY = "fcm_key";
    String TAG_ENG_NAME = "eng_name";
    String TAG_ENG_DES = "eng_designation";
    String TAG_ARABIC_NAME = "arabic_name";
    String TAG_MAIL_ID = "mail_id";
    String TAG_USER_IMAGE = "user_image";
    String TAG_ADDR = "addr";
    String TAG_ADDRESS = "TAG_ADDRESS";
    String TAG_ONE_SIGNAL_USER_ID = "one_signal_user_id";
    String TAG_APP_NAME_ARA = "قمم متتالية";
    String TAG_APP_NAME_ENG = "Next Peak";

    String TAG_CONTINUE_ARA = "الاستمرار";
    String TAG_CONTINUE_ENG = "Continue";

    String TAG_NEXT_ARA = "التالي";
    String TAG_NEXT_ENG = "Next";
    String TAG_PREVIOUS_ARA = "السابق";
    String TAG_PREVIOUS_ENG = "Previous";

    String TAG_SHARE_DOC_ARA = "شارك المستند";
    String TAG_SHARE_DOC_ENG = "Share Document";
    /**
     * The Arabic status-type label starts with a space that its English partner lacks. Equality
     * checks against trimmed input, or width calculations that compare the two, therefore see
     * different text.
     */
    String TAG_STATUS_TYPE_ARA = " حالة التفاعل مع المهمة";
    String TAG_STATUS_TYPE_ENG = "Status Type";
    String TAG_AR_ARA = "قبول / رفض";
    String TAG_AR_ENG = "Accept / Reject";

    String TAG_CNC_ARA = "انجزت / لم تنجز";
    String TAG_CNC_ENG = "Complete / Not Complete";

    String TAG_STATUS_MSG = "status_message";
    String TAG_REPLY_ID = "reply_id";

    String TAG_NOTIFICATION_ARA = "أضف إشعار";
    String TAG_NOTIFICATION_ENG = "Notification...";

    String TAG_STATUS_ARA = "الحالة";
    String TAG_STATUS_ENG = "Status";

    String TAG_PRIORITY_ARA = "اولوية";
    String TAG_PRIORITY_ENG = "Priority";

    String TAG_PURPOSE_ARA = "الهدف";
    String TAG_PURPOSE_ENG = "Purpose";

    String TAG_COMD_ENG = "Completed";
    String TAG_COM_ARA = "أنجزت";
    String TAG_COM_ENG = "Complete";

    String TAG_N_COMD_ENG = "Not Completed";
    String TAG_N_COM_ARA = "لم تنجز";
    String TAG_N_COM_ENG = "Not Complete";

    String TAG_OVERDUE_ENG = "Overdue";
    String TAG_OVERDUE_ARA = "مهام متأخره";

    String TAG_ACCEPTED_ENG = "Accepted";
    String TAG_ACCEPT_ARA = "قبول";
    String TAG_ACCEPT_ENG = "Accept";

    String TAG_REJED_ENG = "Rejected";
    String TAG_REJ_ARA = "رفض";
    String TAG_REJ_ENG = "Reject";

    String TAG_WAITING_ARA = "Waiting";
    String TAG_WAITING_ENG = "Waiting";

    /**
     * Each English priority label embeds two \n line breaks, so when displayed it renders on three
     * lines, for example "IMPORTANT", "&", "URGENT". The Arabic partners are single lines.
     */
    String TAG_IMP_URG_ARA = "مهم و عاجل";
    String TAG_IMP_URG_ENG = "IMPORTANT \n& \nURGENT";
    String TAG_NOT_IMP_URG_ARA = "غير هام وعاجل";
    String TAG_NOT_IMP_URG_ENG = "NOT IMPORTANT \n& \nURGENT";
    String TAG_IMP_NOT_URG_ARA = "هام وغير عاجل";
    String TAG_IMP_NOT_URG_ENG = "IMPORTANT \n& \nNOT URGENT";
    String TAG_NOT_IMP_NOT_URG_ARA = "غير هام وغير عاجل";
    String TAG_NOT_IMP_NOT_URG_ENG = "NOT IMPORTANT \n& \nNOT URGENT";

    String TAG_ROOT_LEVEL_ARA = "تفرع مهام";
    String TAG_ROOT_LEVEL_ENG = "Root Level";

    String TAG_SELECT_CARD = "select_card";
    String TAG_SELECT_CARD_COLOR = "select_card_color";
    String TAG_SELECT_CARD_IMG = "select_card_image";
    String TAG_LIST_GRID = "TAG_LIST_GRID";
    String TAG_PROFILE_ARA = "ملف";
    String TAG_PROFILE_ENG = "Profile";
    String TAG_PROFILE_UPDATE = "profile_update";
    String TAG_PROFILE_UPDATE_ARA = "تحديث الملف الشخصي";
    String TAG_PROFILE_UPDATE_ENG = "Profile Update";

    String TAG_SHARE_APP_ARA = "مشاركة التطبيق";
    String TAG_SHARE_APP_ENG = "Share App";

    String TAG_GROUPS_ARA = "مجموعات";
    String TAG_GROUP_ARA = "مجموعات";
    String TAG_GROUP_ENG = "Groups";
    String TAG_GROUP_LIST_VIEW = "Groups_list_view";
    String TAG_MEMBERS_ARA = "الاعضاء";
    String TAG_MEMBERS_ENG = "Members";
    String TAG_EDIT_LABEL_ARA = "تعديل";
    String TAG_EDIT_LABEL_ENG = "Edit Label";
    String TAG_CREATE_LABEL_ARA = "انشاء تسمية";
    String TAG_CREATE_LABEL_ENG = "Create Label";
    String TAG_MANAGE_LABEL_ARA = "ادارة";
    String TAG_MANAGE_LABEL_ENG = "Manage Labels";
    String TAG_CHG_PWD_ARA = "تغيير الرقم السري";
    String TAG_CHG_PWD_ENG = "Change Password";
    String TAG_CHG_THEME_ARA = "تغيير الخلفية";
    String TAG_CHG_THEME_ENG = "Change Theme";
    String TAG_PICK_THEME_ARA = "اختر السمه";
    String TAG_PICK_THEME_ENG = "Pick a Theme";
    String TAG_PLEASE_SLT_THEME_ARA = "الرجاء اختيار السمه";
    String TAG_PLEASE_SLT_THEME_ENG = "Please select a theme";
    String TAG_SETTINGS_ARA = "إعدادات";
    String TAG_SETTINGS_ENG = "Settings";
    String TAG_LOGOUT_ARA = "خروج";
    String TAG_LOGOUT_ENG = "Logout";
    String TAG_ME_ARA = "شخصية";
    String TAG_ME_ENG = "Me";
    String TAG_SAVE_ARA = "حفظ";
    String TAG_SAVE_ENG = "Save";
    String TAG_SAVE_AS_ARA = "حفظ بأسم";
    String TAG_SAVE_AS_ENG = "Save As";
    String TAG_COPY_ARA = "نسخ";
    String TAG_COPY_ENG = "COPY";
    String TAG_UPDATE_ARA = "تحديث";
    String TAG_UPDATE_ENG = "Update";
    String TAG_MNG_LABEL_LIST_ARA = "إدارة قائمة التصنيفات";
    String TAG_MNG_LABEL_LIST_ENG = "Manage Label List";

    String TAG_CLEAR_ARA = "مسح";
    String TAG_CLEAR_ENG = "Clear";
    String TAG_COMP_MSG_TODO_ARA = "انا فخور بانجازاتي";
    String TAG_COMP_MSG_TODO_ENG = "I am proud of my achievement";
    String TAG_NOT_COMP_MSG_TODO_ARA = "انا متأكد من انجازك المهمة المرة القادمة";
    String TAG_NOT_COMP_MSG_TODO_ENG = "I am sure you can do it next time";

    String TAG_OTHER_TODO_ARA = "مهام اخرى";
    String TAG_MY_TODO_ARA = "مهامي";

    String TAG_TODAY_ARA = "اليوم";
    String TAG_TODAY_ENG = "Today";

    String TAG_CUSTOM_ARA = "تخصيص";
    String TAG_CUSTOM_ENG = "Custom";

    String TAG_30_MIN_BEF_ARA = "قبل 30 دقيقة";
    String TAG_30_MIN_BEF_ENG = "30 Minutes Before";

    /**
     * The Arabic text writes seven with the Arabic-Indic digit ٧ while the English uses ASCII "7".
     * Comparing either string with the other, or with a plain "7", gives false even though both
     * state the same count.
     */
    String TAG_7_DAYS_ARA = "٧ ايام";
    String TAG_7_DAYS_ENG = "7 Days";

    String TAG_MINUTES_ARA = "منذ دقيقة";
    String TAG_MINUTES_ENG = "Minutes Before";

    String TAG_REMINDER_ARA = "تذكير";
    String TAG_REMINDER_ENG = "Reminder";

    String TAG_REPEAT_ON_ARA = "اعادة";
    String TAG_REPEAT_ON_ENG = "Repeat On";

    String TAG_ONE_TIME_ARA = "مره واحده فقط";
    String TAG_ONE_TIME_ENG = "One-Time";

    String TAG_MONTHLY_ARA = "شهري";
    String TAG_MONTHLY_ENG = "Monthly";

    String TAG_YEARLY_ARA = "سنوي";
    String TAG_YEARLY_ENG = "Yearly";

    /**
     * Seven day pairs, declared in order from Sunday to Saturday. The English values are
     * three-letter uppercase codes and the Arabic values are full day names, so the halves differ
     * in length, and a lookup by exact value must use the matching half.
     */
    String TAG_SUN_ARA = "الأحد";
    String TAG_SUN_ENG = "SUN";
    String TAG_MON_ARA = "الإثنين";
    String TAG_MON_ENG = "MON";
    String TAG_TUE_ARA = "الثلاثاء";
    String TAG_TUE_ENG = "TUE";
    String TAG_WED_ARA = "الأربعاء";
    String TAG_WED_ENG = "WED";
    String TAG_THR_ARA = "الخميس";
    String TAG_THR_ENG = "THR";
    String TAG_FRI_ARA = "الجمعة";
    String TAG_FRI_ENG = "FRI";
    String TAG_SAT_ARA = "السبت";
    String TAG_SAT_ENG = "SAT";

    String TAG_SELECT_NIGHT_MODE = "select_night_mode";

    String TAG_SELECT_TXT_COLOR = "select_txt_color";

    String TAG_SELECT_NOTES = "select_notes";

    String TAG_TODO_ARA = "قائمة مهام";
    String TAG_TODO_ENG = "TODO";

    String TAG_ADD_TODO_ARA = "إضافة مهمة";
    String TAG_ADD_TODO_ENG = "ADD TODO";
    String TAG_ADD_TSK_ARA = "إضافة مهمة";
    String TAG_ADD_TSK_ENG = "Add Task";
    String TAG_ADD_SUB_TSK_ARA = "إضافة مهمة فرعية";
    String TAG_ADD_SUB_TSK_ENG = "Add Sub Task";
    String TAG_ADD_ATT_ARA = "إضافة مرفق";
    String TAG_ADD_ATT_ENG = "Add Attachment";

    String TAG_DETAILS_ARA = "تفاصيل";
    String TAG_DETAILS_ENG = "Details";

    String TAG_GENERAL_INFO_ARA = "معلومات عامة";
    String TAG_GENERAL_INFO_ENG = "General Information";

    String TAG_STICKY_NOTES_ARA = "ملاحظات";
    String TAG_STICKY_NOTES_ENG = "Sticky Notes";

    String TAG_NOTE_ARA = "ملاحظات";
    String TAG_NOTE_ENG = "Note";

    String TAG_TODO_NAME_ARA = "مهام";
    String TAG_TODO_NAME_ENG = "ToDo";

    String TAG_MIN_ARA = "دقيقه";
    String TAG_MIN_ENG = "Mins";

    String TAG_SELECTED_GROUP_NOTI = "selected_group_NOTI";
    String TAG_SELECTED_GROUP_MEMBERS = "selected_group_mem";
    String TAG_SELECTED_GROUP_EXPERT = "selected_group_expert";
    String TAG_SELECTED_GROUP_NAME = "selected_group_name";
    String TAG_SELECTED_GROUP_ICON = "selected_group_icon";
    /**
     * TAG_SELECTED_GROUP_POS_OPT and TAG_SELECTED_GROUP_POS differ only by the trailing
     * underscore, so they are separate keys, and trimming either value would merge them. When a
     * suffix is appended to the underscore form, "selected_group_pos_" + "3" gives
     * "selected_group_pos_3" with no extra separator needed.
     */
    String TAG_SELECTED_GROUP_POS_OPT = "selected_group_pos_";
    String TAG_SELECTED_GROUP_POS = "selected_group_pos";
    String TAG_SELECTED_PRO_ARA = "تسويق منتجاتنا";
    String TAG_SELECTED_PRO_ENG = "Share Your Product";
    String TAG_SELECTED_CARD_ID = "selected_card_id";
    String TAG_SELECTED_DARK_COLOR = "TAG_SELECTED_DARK_COLOR";
    String TAG_DF_DELETE_DURATION = "TAG_DF_DELETE_DURATION";

    String TAG_PAGE_IMP_EXP_PIN = "PAGE_imp_exp_pin";

    String TAG_TUR_STATUS_UPDATE_ENG = "Status Update";
    String TAG_TUR_STATUS_UPDATE_DTS_ENG = "Particular ToDo status update Complete/Not Complete or Accept/Reject";
    String TAG_TUR_STATUS_SHARE_ENG = "Share ToDo/Notes";
    String TAG_TUR_STATUS_SHARE_DTS_ENG = "Share Particular ToDo/Notes to others";
    String TAG_TUR_STATUS_EDIT_ENG = "Edit ToDo/Notes";
    String TAG_TUR_STATUS_EDIT_DTS_ENG = "Amend the particular ToDo/Notes";
    String TAG_TUR_STATUS_DELETE_ENG = "Delete";
    String TAG_TUR_STATUS_DELETE_DTS_ENG = "Particular ToDo/Notes deletion";

    String TAG_TUR_TODO_FILTER_ENG = "ToDo Filter";
    String TAG_TUR_TODO_FILTER_DTS_ENG = "Filter ToDo by Priority, Status, Duration";
    String TAG_TUR_CREATE_TODO_ENG = "Create New ToDo";
    String TAG_TUR_CREATE_TODO_DTS_ENG = "Click to create new ToDo/Notes";

    String TAG_TUR_CREATE_TODO_NOTES_ENG = "Create New ToDo/Notes";

    String TAG_VIEW_WHATS_NEW = "view_whats_new";
    String TAG_CREATE_TODO_PERMISSION = "create_todo_permission";
    String TAG_PAGE_JUMP = "page_jump";
    String TAG_PAGE_REFRESH = "PAGE_refresh";
    String TAG_KEY_NOT_EXIT = "key_not_exit";
    String TAG_DB_MENU_LIST = "dashboard_menu_list";
    String TAG_MENU_LIST = "menu_list";

    String TAG_TUR_STATUS_DTS_ENG = "Other Person ToDo Status Update";
    String TAG_TUR_STATUS_DTS_DTS_ENG = "Particular ToDo status update information";

    String TAG_SELECT_GROUP_ICON = "select_group_icon";
    String TAG_SELECT_GROUP_ID = "select_group_ID";
    String TAG_SELECT_GROUP_NAME = "select_group_name";
    String TAG_SELECT_GROUP_PAGE = "select_group_page";
    String TAG_VIEW_PDF = "view_pdf";
    /**
     * Each financing label begins with ✫ and ends with a colon and a space, so a value appended
     * directly reads cleanly: TAG_LOAN_AMT_ENG + "5000" + TAG_RIAL_ENG yields "✫ Funding Amount:
     * 5000 Riyals ". Most Arabic labels also put a space before the colon, so their spacing
     * differs from the English.
     */
    String TAG_LOAN_AMT_ARA = "✫ مبلغ التمويل : ";
    String TAG_LOAN_AMT_ENG = "✫ Funding Amount: ";
    String TAG_FINAC_PERIOD_ARA = "✫ مدة التمويل : ";
    String TAG_FINAC_PERIOD_ENG = "✫ Funding Duration: ";
    String TAG_PAYMENT_AMT_ARA = "✫ القسط الشهري: ";
    String TAG_PAYMENT_AMT_ENG = "✫ Payment Amount: ";
    String TAG_THIRD_INST_ARA = "✫ القسط الثالث ومدته : ";
    String TAG_THIRD_INST_ENG = "✫ Third installment and duration: ";
    String TAG_FIRST_INST_ARA = "✫ القسط الاول ومدته : ";
    String TAG_FIRST_INST_ENG = "✫ The first installment and duration: ";
    String TAG_SEC_INST_ARA = "✫ القسط الثاني ومدته : ";
    String TAG_SEC_INST_ENG = "✫ Second installment and duration: ";
    String TAG_FOUR_INST_ARA = "✫ القسط الرابع ومدته : ";
    String TAG_FOUR_INST_ENG = "✫ Fourth installment and duration: ";
    String TAG_FIVE_INST_ARA = "✫ القسط الخامس ومدته : ";
    String TAG_FIVE_INST_ENG = "✫ Fifth installment and duration: ";
    String TAG_SIX_INST_ARA = "✫ الدفعة السادسة ومدتها : ";
    String TAG_SIX_INST_ENG = "✫ Sixth installment and duration: ";
    String TAG_SEVENTH_INST_ARA = "✫ القسط السابع ومدته : ";
    String TAG_SEVENTH_INST_ENG = "✫ Seventh installment and duration: ";
    String TAG_PROFIT_ARA = "✫ ارباح التمويل : ";
    String TAG_PROFIT_ENG = "✫ Funding Earnings: ";
    String TAG_TOTAL_LOAN_AMT_ARA = "✫ مبلغ التمويل: ";
    String TAG_TOTAL_LOAN_AMT_ENG = "✫ Total Loan Amount: ";
    /**
     * The currency units have a space on both sides, so they can sit between a number and the next
     * fragment without further padding. The trailing space stays in the result unless it is
     * trimmed.
     */
    String TAG_RIAL_ARA = " ريال ";
    String TAG_RIAL_ENG = " Riyals ";
    /**
     * TAG_MONTH_ENG holds " Monthly " with spaces on both sides, while TAG_MONTH_ENG_ has only a
     * leading space and ends the text: "60" + TAG_MONTH_ENG_ gives "60 Months". TAG_YEAR_ENG
     * follows the padded form.
     */
    String TAG_MONTH_ARA = " شهر ";
    String TAG_MONTH_ENG = " Monthly ";
    String TAG_MONTH_ENG_ = " Months";
    String TAG_YEAR_ARA = " سنة ";
    String TAG_YEAR_ENG = " Years ";
    String TAG_CALCULATION_ARA = "الحاسبة";
    String TAG_CALCULATION_ENG = "Calculation";
    String TAG_VIEW_PDF_NAME = "view_pdf_name";
    String TAG_POPUP_SF_UNIQUE_ID = "TAG_POPUP_SF_UNIQUE_ID";
    String TAG_VIEW_PDF_SHARE_CONTENT = "view_pdf_share_content";
    String TAG_VIEW_PDF_ID = "view_pdf_id";
    String TAG_FILE_PATH = "file_path";

    String TAG_UNIQUE_ID = "unique_id";
    String TAG_PWD_ENG = "Password";
    String TAG_PWD_ARA = "كلمة المرور";
    String TAG_OLD_PWD_ENG = "Old Password";
    String TAG_OLD_PWD_ARA = "رقمك السري القديم";
    String TAG_C_NEW_PWD_ENG = "Confirm New Password";
    String TAG_C_NEW_PWD_ARA = "تاكيد رقمك السري";
    String TAG_C_PWD_ENG = "Confirm Password";
    String TAG_C_PWD_ARA = "تاكيد كلمة المرور";

    String TAG_NEW_PWD_ENG = "New Password";
    String TAG_NEW_PWD_ARA = "رقمك السري الجديد";

    String TAG_ENTER_C_PWD_ENG = "Enter Confirm Password";
    String TAG_ENTER_C_PWD_ARA = "ادخال رقمك السري لتاكيد";

    String TAG_NP_N_CP_NOT_SAME_ENG = "New Password and Confirm Password not same";
    String TAG_NP_N_CP_NOT_SAME_ARA = "اختر رقم سري جديد";

    String TAG_ENTER_N_PWD_ENG = "Enter New Password";
    String TAG_ENTER_N_PWD_ARA = "ادخل رقمك السري الجديد";

    String TAG_ENTER_O_PWD_ENG = "Enter Old Password";
    String TAG_ENTER_O_PWD_ARA = "ادخال رقمك السري القديم";
    String TAG_REG_UNI_ID_ENG = "Unique ID";
    String TAG_REG_UNI_ID_ARA = "المستخدم";
    String TAG_REG_PWD_ENG = "Password";
    String TAG_REG_PWD_ARA = "الرقم السري";
    String TAG_REG_MAIL_ID_ENG = "Email ID";
    String TAG_REG_MAIL_ID_ARA = "ايميلك";
    String TAG_ALREADY_UNI_ID_ENG = "Already have an Unique ID? Login";
    String TAG_ALREADY_UNI_ID_ARA = "يوجد مستخدم لك";
    String TAG_DONT_UNI_ID_ENG = "Don't have an Unique ID?";
    String TAG_DONT_UNI_ID_ARA = "لا يوجد مستخدم لك";
    String TAG_CREATE_NOW_ENG = "Create Now";
    String TAG_CREATE_NOW_ARA = "إنشاء مستخدم";
    String TAG_SET_ENG = "Set";
    String TAG_SET_ARA = "مجموعة";
    String TAG_REC_TODO_ENG = "Received Todo";
    String TAG_REC_TODO_ARA = "مهام واردة";
    String TAG_SEND_TODO_ENG = "Sent Todo";
    String TAG_SEND_TODO_ARA = "مهام صادرة";
    String TAG_ENTER_UNI_ID_ENG = "Enter Unique ID";
    String TAG_ENTER_UNI_ID_ARA = "ادخل رقمك الوظيفي";
    String TAG_ENTER_PWD_ARA = "ادخل كلمة المرور";
    String TAG_SELECT_TXT_STYLE = "select_txt_style";
    String TAG_ENTER_CON_DTS_ARA = "أدخل تفاصيل المحتوى";
    String TAG_ENTER_CON_DTS_ENG = "Enter Content Detail";

    String TAG_ENTER_LABEL_ENG = "Enter Label";
    String TAG_ENTER_LABEL_ARA = "ادخال تسمية";
    String TAG_ENTER_TASK_NAME_ENG = "Enter Task Name";
    String TAG_ENTER_TASK_NAME_ARA = "أدخل اسم المهمة";
    String TAG_DONE_ENG = "Done";
    String TAG_DONE_ARA = "انتهى";
    String TAG_NEW_LABEL_ENG = "New Label";
    String TAG_NEW_LABEL_ARA = "تسمية جديدة";
    String TAG_DATE_ARA = "تاريخ";
    String TAG_DATE_ENG = "Date";
    String TAG_VERIF_CODE_ENG = "Enter Verification Code";
    String TAG_VERIF_CODE_ARA = "إدخال رمز التأكيد";
    String TAG_ONE_TIME_PWD_ENG = "Your One Time Password";
    String TAG_ONE_TIME_PWD_ARA = "إدخال الرمز المرسل على جوالك";
    String TAG_FOR_PWD_ENG = "Forgot Password";
    String TAG_FOR_PWD_ARA = "نسيت الرقم السري";
    String TAG_REG_OTP_ENG = "Regenerate OTP";
    String TAG_REG_OTP_ARA = "إعادة إرسال الرمز";
    String TAG_SET_PWD_ENG = "Set Password";
    String TAG_SET_PWD_ARA = "اعداد الرقم السري";
    String TAG_CON_VALID_ENG_USER_NME = "Enter Username";
    String TAG_CON_VALID_ARA_USER_NME = "أدخل الاسم";
    String TAG_CON_VALID_ENG_MAIL = "Enter Email ID";
    String TAG_CON_VALID_ARA_MAIL = "أدخل معرف البريد الإلكتروني";
    String TAG_CON_VALID_ENG_VALID_MAIL = "Enter Valid Email ID";
    String TAG_CON_VALID_ARA_VALID_MAIL = "أدخل معرف البريد الإلكتروني";
    String TAG_CON_VALID_ENG_SUB = "Enter Subject";
    String TAG_CON_VALID_ARA_SUB = "أدخل الموضوع";
    String TAG_DESC_ENG = "Description...";
    String TAG_DESC_ARA = "وصف";
    String TAG_HEADING_ENG = "Heading...";
    String TAG_HEADING_ARA = "عنوان";
    String TAG_CON_VALID_ENG_DES = "Enter Designation";
    String TAG_CON_VALID_ARA_DES = "أدخل التعيين";
    String TAG_CON_VALID_ENG_MOBILE = "Enter Mobile Number";
    String TAG_CON_VALID_ARA_MOBILE = "أدخل رقم الجوال";
    String TAG_CANCEL_ENG = "Cancel";
    String TAG_CANCEL_ARA = "الغاء";
    String TAG_SEND_OTP_YOUR_NO_ENG = "We Have Send OTP On Your Number";
    String TAG_SEND_OTP_YOUR_NO_ARA = "تم ارسال الرمز إلى جوالك";
    String TAG_DOCUMENT_ENG = "Document";
    String TAG_DOCUMENT_ARA = "دليل ارشادي";
    String TAG_SUBJECT_ENG = "Subject";
    String TAG_SUBJECT_ARA = "موضوع";

    String TAG_NET_SER_ERR_ENG = "Network Error";

    String TAG_SERVER_ERR_ENG = "Something Problem Please Try Again Later";
    String TAG_SRY_MISSION_PEN_ENG = "Sorry, Mission is Pending.";
    String TAG_SRY_MISSION_PEN_ARA = "نأسف لعدم اكمال المهمة.";

    String TAG_MISSION_ACC_ENG = "Mission Accepted";
    String TAG_MISSION_ACC_ARA = "قبلت الموهمة";

    String TAG_MISSION_REJ_ENG = "Mission Rejected";
    String TAG_MISSION_REJ_ARA = "رفضت المهمة";

    String TAG_SRY_MISSION_REJ_ENG = "Sorry, Mission Rejected";
    String TAG_SRY_MISSION_REJ_ARA = "نأسف لعدم قبول المهمة";

    String TAG_GREAT_MISSION_ACC_ENG = "Great.. Mission Accomplished.";
    String TAG_GREAT_MISSION_ACC_ARA = "رائع..أنجزت المهمة بنجاح";

    String TAG_START_WRITING_CON_ENG = "Start Writing Content";
    String TAG_START_WRITING_CON_ARA = "كتابة المحتوى";

    String TAG_TODO_DTS_ENG = "TODO Details";
    String TAG_TODO_DTS_ARA = "تفاصيل مهام";

    String TAG_TODO_CREATED_SUCCESS_ENG = "Todo Created Successfully";
    String TAG_TODO_UPDATED_SUCCESS_ENG = "Todo Updated Successfully";
    String TAG_TODO_CREATED_SUCCESS_ARA = "تم إنشاء المهام بنجاح";

    String TAG_CRE_TODO_NOTES_ENG = "Create ToDo / Notes for?";
    String TAG_CRE_TODO_NOTES_ARA = "إنشاء مهام / ملاحظات";

    String TAG_TODO_NO_LABEL_FOUND_ENG = "No Label Found";
    String TAG_TODO_NO_LABEL_FOUND_ARA = "لم نجد المسمى";

    String TAG_MAKE_TODO_LIST_ENG = "Make your ToDo List.";
    String TAG_MAKE_TODO_LIST_ARA = "انشاء قائمة مهامك";

    String TAG_OPEN_MY_TODO_ENG = "OPEN MY TODO LIST";
    String TAG_OPEN_MY_TODO_ARA = "افتح قائمة مهامك";

    String TAG_TODO_CREATE_ENG = "Your Name ";
    String TAG_TODO_CREATE_ARA = "اسمك الثنائي";
    String TAG_ENTER_USER_NAME_ENG = "Enter User Name";
    String TAG_ENTER_USER_NAME_ARA = "ادخل اسم المستخدم";
    String TAG_ENTER_VALID_EMAIL_ENG = "Enter Valid Email Id";
    String TAG_ENTER_VALID_EMAIL_ARA = "ادخال ايميل صحيح";
    /**
     * The validation names read as language then field: the part after TAG_VALID_ is the language
     * of the text, and the last part is the field asked for. So TAG_VALID_ENG_ARA is English text
     * asking for the Arabic name, and TAG_VALID_ARA_ENG is Arabic text asking for the English
     * name.
     */
    String TAG_VALID_ENG_MAIL = "Enter Email ID";
    String TAG_VALID_ENG_ENG = "Enter English Name";
    String TAG_VALID_ENG_ARA = "Enter Arabic Name";
    String TAG_VALID_ENG_ADDR = "Enter Address";
    String TAG_VALID_ENG_DES = "Enter Designation";
    String TAG_VALID_ENG_MOBILE = "Enter Mobile Number";
    String TAG_VALID_ENG_PWD = "Enter Password";
    String TAG_VALID_ENG_VALID_MAIL = "Enter Valid Email ID";
    String TAG_VALID_ENG_VALID_PWD = "Enter Valid Password";

    String TAG_VALID_ARA_MAIL = "أدخل معرف البريد الإلكتروني";
    String TAG_VALID_ARA_ENG = "أدخل الاسم الإنجليزي";
    String TAG_VALID_ARA_ARA = "أدخل الاسم العربي";
    String TAG_VALID_ARA_ADDR = "أدخل العنوان";
    String TAG_VALID_ARA_DES = "أدخل التعيين";
    String TAG_VALID_ARA_MOBILE = "أدخل رقم الجوال";
    String TAG_VALID_ARA_PWD = "أدخل كلمة المرور";
    String TAG_VALID_ARA_VALID_PWD = "أدخل كلمة مرور صالحة";
    String TAG_VALID_ARA_VALID_MAIL = "أدخل معرف بريد إلكتروني صالح";

    String TAG_PLEASE_SELECT_OPT_ARA = "الرجاء الاختيار";
    String TAG_PLEASE_SELECT_OPT_ENG = "Please Select Option";
    String TAG_SELECT_SOURCE_ARA = "اختر مصدر";
    String TAG_SELECT_SOURCE_ENG = "Select Source";
    String TAG_GALLERY_ARA = "استيديو";
    String TAG_GALLERY_ENG = "Gallery";
    String TAG_CAMERA_ARA = "كاميرة";
    String TAG_CAMERA_ENG = "Camera";

    String TAG_SELECT_STICKY_EDIT_ID = "sticky_edit_id";
    String TAG_SELECT_STICKY_EDIT_DESC = "sticky_edit_desc";
    String TAG_SELECT_STICKY_EDIT_HEADING = "sticky_edit_heading";
    String TAG_SELECT_STICKY_EDIT_LABEL_ID = "sticky_edit_LABEL_ID";
    String TAG_SELECT_STICKY_EDIT_LABEL_NAME = "sticky_edit_LABEL_NAME";
    String TAG_SELECT_STICKY_ADD_UPDATE = "sticky_select_add_update";
    String TAG_SELECT_DATE_BY = "select_date_by";
    String TAG_VIEW_TODO_DATE = "view_todo_date";
    /**
     * Both alarm values end in an underscore, so an appended suffix joins with no separator:
     * "alarm_header_" + "12" gives "alarm_header_12". Removing the underscore would change every
     * key built this way.
     */
    String TAG_ALARM_HEADER = "alarm_header_";
    String TAG_ALARM_DESC = "alarm_desc_";

    /**
     * The Other and Me tutorial texts begin with the option name and a colon ("Other:", "Me:"), so
     * the option name is part of the string and needs no separate label next to it.
     */
    String TAG_TUR_OTHER_CREATE_ENG = "Other: Send ToDo or your notes to your contact list or group you have.";
    String TAG_TUR_OTHER_CREATE_ARA = "آخرون: أرسل المهام أو ملاحظاتك إلى قائمة جهات الاتصال أو المجموعات";

    String TAG_TUR_ME_CREATE_ENG = "Me: to remind yourself with your To-do or notes";
    String TAG_TUR_ME_CREATE_ARA = "شخصية: لتذكير نفسك بمهام أو ملاحظات";

    String TAG_TUR_SELECT_GROUP_CONTACT_ENG = "Create or send ToDo /Notes , for group or your contact list.";
    String TAG_TUR_SELECT_GROUP_CONTACT_ARA = "إنشاء أو إرسال المهام / الملاحظات ، لمجموعة أو قائمة جهات الاتصال الخاصة بك";

    String TAG_TUR_CREATE_TODO_NOTES_ARA = "انقرهنا لإنشاء المهام / الملاحظات الجديد";

    String TAG_TUR_CREATE_TODO_ARA = "انقرهنا لإنشاء المهام";
    String TAG_TUR_CREATE_STATUS_ENG = "Save or send it as note or ToDo";
    String TAG_TUR_CREATE_STATUS_ARA = "حفظ و إرسال المهمة كـ مهمة او ملاحظة";

    String TAG_TUR_BACK_DTS_ENG = "Go back to previous screen";
    String TAG_TUR_BACK_DTS_ARA = "العودة إلى الشاشة السابقة";

    String TAG_TUR_TODO_FILTER_ARA = "تصفية قائمة المهام ";
    String TAG_TUR_TODO_FILTER_DTS_ARA = "تصفية المهام حسب الأولوية والحالة والمد";

    String TAG_TUR_STATUS_DTS_ARA = "معلومات خاصة بتحديث حالة المهمة";
    String TAG_TUR_STATUS_DELETE_ARA = "حذف المهام / الملاحظات خاص";
    String TAG_TUR_STATUS_EDIT_ARA = "تحرير او تحرير المهام / الملاحظات";
    String TAG_TUR_STATUS_SHARE_ARA = "خاصية مشاركة او اعادة توجيه المهام / ملاحظات";
    String TAG_TUR_INFO_REASON_ENG = "ToDo status update reason";
    String TAG_TUR_INFO_REASON_ARA = "سبب / معلومات تحديث المهمة";

    String TAG_TUR_INFO_UPDATE_ENG = "Particular user status update (Complete / Not Complete or Accept / Reject)";
    String TAG_TUR_INFO_UPDATE_ARA = "تحديث خاص لحالة المستخدم بالرد على المهمة ويكون الرد ( مكتمل / غير مكتمل او قبول / رفض )";

    String TAG_TUR_INFO_SEEN_ENG = "User seen particular ToDo confirmation";
    String TAG_TUR_INFO_SEEN_ARA = "يمكنك استعراض من شاهد / قراءة المهمة ";

    String TAG_TUR_STATUS_TYPE_ENG = "Status for your ToDo or notes to receiver is it complete or not complete to choose.";
    String TAG_TUR_STATUS_TYPE_ARA = "حالة التجاوب مع المهمة او الملاحظة اما بالقبول و الرفض او انجز ولم ينجز ";

    String TAG_TUR_STATUS_UPDATE_ARA = "تحديث حالة المهمة الخاص مكتمل / غير كامل أو قبول / رفض مع كتابة الملاحظات";

    String TAG_TUR_BACK_ENG = "Back Option";
    String TAG_TUR_BACK_ARA = "عودة الخيار";

    String TAG_TUR_MENU_ENG = "Menu Option";
    String TAG_TUR_MENU_ARA = "خيار القائمة";

    String TAG_TUR_ADD_TASK_ENG = "Write title of your ToDo or notes.";
    String TAG_TUR_ADD_TASK_ARA = "المربع الأول لعنوان المهمة ورسالتك";

    String TAG_TUR_ADD_NEW_LABEL_ENG = "To save your to-do or your notes in folder you create by name.";
    String TAG_TUR_ADD_NEW_LABEL_ARA = "لحفظ مهمتك أو ملاحظاتك في مجلد تقوم بإنشائه بالاسم";

    String TAG_TUR_ADD_DATE_TIME_ENG = "Date send of your ToDo by time and day or want same time every day or one time in one day every week.";
    String TAG_TUR_ADD_DATE_TIME_ARA = "تاريخ إرسال المهام الخاصة بك حسب الوقت واليوم أو تريد نفس الوقت كل يوم أو مرة واحدة في يوم واحد كل أسبوع";

    String TAG_TUR_ADD_IMP_ENG = "Important of to-do";
    String TAG_TUR_ADD_IMP_ARA = "حالة المهمة وحسب الاولوية لتنفيذها ";

    String TAG_TUR_ADD_COLOR_ENG = "Make your ToDo colorful";
    String TAG_TUR_ADD_COLOR_ARA = "تمييز مهامك بالالوان المفضلة";

    String TAG_TUR_ADD_ATTACH_ENG = "Your attachment file, videos, voice recording, pictures or taking live picture to be added.";
    String TAG_TUR_ADD_ATTACH_ARA = "لإرفاق الملفات ومقاطع الفيديو والتسجيل الصوتي والصور والتقاط صورة مباشرة";

    String TAG_TUR_ADD_NOTIFICATION_ENG = "Notification : when the user receive the notification for message , before 30 minutes or custom by your edit.";
    String TAG_TUR_ADD_NOTIFICATION_ARA = "الإشعار : عندما يتلقى المستخدم إشعارًا برسالة ، قبل 30 دقيقة أو مخصصًا من خلال التعديل الذي أجريته";

    String TAG_TUR_MENU_DTS_ENG = "Menu for ToDo options";
    String TAG_TUR_MENU_DTS_ARA = "قائمة خيارات المهام";

    /**
     * Many keys from here on hold their own constant name as the value; TAG_SHOW_POPUP, for
     * example, is "TAG_SHOW_POPUP", while earlier keys mostly use lowercase words. Either style is
     * just a string, and two constants name the same key only when their values are equal,
     * whatever their names say.
     */
    String TAG_SELECTED_LEEDS_ID = "SELECTED_LEEDS_ID";
    String TAG_LEEDS_CAT_ID = "LEEDS_CAT_ID";
    String TAG_BACK_RELOAD = "TAG_BACK_RELOAD";
    String TAG_WATER_MARK = "TAG_WATER_MARK";
    String TAG_SCREEN_SHOT = "TAG_SCREEN_SHOT";
    String TAG_STAR = "STAR";

    String TAG_SHOW_POPUP = "TAG_SHOW_POPUP";
    String TAG_SELECT_BRANCH_NAME = "TAG_SELECT_BRANCH_NAME";
    String TAG_SHOW_POPUP_SURVEY = "TAG_SHOW_POPUP_SURVEY";
    String TAG_SELECT_BRANCH_ID = "TAG_SELECT_BRANCH_ID";
    String TAG_BRANCH_REGION_NAME = "TAG_BRANCH_REGION_NAME";
    String TAG_TARGET_SLT_ID = "TAG_TARGET_SLT_ID";
    String TAG_TARGET_SLT_TARRID = "TAG_TARGET_SLT_POS";
    String TAG_TARGET_SLT_POS = "TAG_TARGET_SLT_POS";
    String TAG_TARGET_SLT_SUB_POS = "TAG_TARGET_SLT_SUB_POS";
    String TAG_DB_PAGE_REF = "TAG_DB_PAGE_REF";
    String TAG_TARGET_SLT_EDIT = "TAG_TARGET_SLT_EDIT";
    String TAG_DB_EXAM_ID = "TAG_DB_EXAM_ID";
    String TAG_DB_EXAM_POPUP = "TAG_DB_EXAM_POPUP";
    String TAG_EXAM_DATE = "TAG_EXAM_DATE";
    String TAG_EXAM_EXAM_ID = "TAG_EXAM_EXAM_ID";
    String TAG_EXAM_EXAM_TITLE = "TAG_EXAM_EXAM_TITLE";
    String TAG_EXAM_MAIN_ID = "TAG_EXAM_MAIN_ID";
    String TAG_EXAM_MAIN_ID_REFERNCE = "TAG_EXAM_MAIN_ID_REFERNCE";
    String TAG_USER_MENTION_TYPE = "TAG_USER_MENTION_TYPE";
    String TAG_USER_MENTION = "TAG_USER_MENTION";
    String TAG_TARGET_USER_ID = "TAG_TARGET_USER_ID";
    String TAG_REFER_PAGE = "TAG_REFER_PAGE";
    String TAG_TARGET_SLT_ID_ = "TAG_TARGET_SLT_ID_";
    String TAG_TARGET_VIEW_ID = "target_view_id";
    String TAG_TARGET_VIEW_CODE = "target_view_code";
    String TAG_TARGET_NESTED_ID = "target_nested_id";
    String TAG_ENCRYPTED_USERNAME_PASSWORD = "TAG_ENCRYPTED_USERNAME_PASSWORD";
    String TAG_POPUP_UNDER_CONSTRACTION = "TAG_POPUP_UNDER_CONSTRACTION";
    String TAG_SELECT_CARD_ID = "select_card_id";
    String TAG_SELECT_COLOR = "selected_color";
    String TAG_COUNTRY_CODE = "TAG_COUNTRY_CODE";
    String TAG_SELECT_DFG_ID = "select_dfgid";
    String TAG_SELECT_DFG_ID_VAL = "select_dfgid_val";
    String TAG_TARGET_VIEW_NAME = "target_view_name";
    String TAG_TARGET_VIEW_ADD_EDIT = "target_view_add_edit";
    String TAG_SELECTED_DFRID = "TAG_SELECTED_DFRID";
    String TAG_SELECT_DFP_ID = "select_dfPid";
    String TAG_SELECT_VRC_ID = "TAG_SELECT_VRC_ID";
    String TAG_SELECT_VRH_ID = "TAG_SELECT_VRH_ID";
    String TAG_SELECT_VRUC_ID = "TAG_SELECT_VRUC_ID";
    String TAG_SELECT_VSV_ID = "TAG_SELECT_VSV_ID";
    String TAG_TELECPHONE_NUMBER = "TAG_TELECPHONE_NUMBER";
    String TAG_DEPARTMENT_ENG = "TAG_DEPARTMENT_ENG";
    String TAG_DEPARTMENT_ARABIC = "TAG_DEPARTMENT_ARABIC";
    String TAG_CARD_DESIGNATION_ARABIC = "TAG_CARD_DESIGNATION_ARABIC";
    /**
     * Each TAG_BCE_ constant's value spells TAG_BC_, not TAG_BCE_. A search of stored text or logs
     * for one of these keys must therefore use the value. TAG_BCE_PARTICULAR_EDIT is the one
     * member whose value keeps TAG_BCE_.
     */
    String TAG_BCE_NAME_EN = "TAG_BC_NAME_EN";
    String TAG_BCE_NAME_AR = "TAG_BC_NAME_AR";
    String TAG_BCE_JOB_TITLE_EN = "TAG_BC_JOB_TITLE_EN";
    String TAG_BCE_JOB_TITLE_AR = "TAG_BC_JOB_TITLE_AR";
    String TAG_BCE_DEP_EN = "TAG_BC_DEP_EN";
    String TAG_BCE_DEP_AR = "TAG_BC_DEP_AR";
    String TAG_BCE_EMAIL_ID = "TAG_BC_EMAIL_ID";
    String TAG_BCE_MOBILE_NO = "TAG_BC_MOBILE_NO";
    String TAG_BCE_TELEPHONE_NO = "TAG_BC_TELEPHONE_NO";
    String TAG_BCE_COUNTRY_CITY_BRANCH = "TAG_BC_COUNTRY_CITY_BRANCH";
    String TAG_BCE_BRANCH_REGION = "TAG_BC_BRANCH_REGION";
    String TAG_BCE_PARTICULAR_EDIT = "TAG_BCE_PARTICULAR_EDIT";
    String TAG_ACC_KEY = "acc_key";
    String TAG_SELECT_COURSES_ID = "select_courses_id";
    String TAG_CREATE_INIT = "create_init";
    String TAG_CREATE_SIGN = "create_sign";
    String TAG_PAGE_TWO = "PAGE_TWO";
    String TAG_PAGE_THREE = "PAGE_THREE";
    String TAG_PAGE_FOUR = "PAGE_FOUR";
    String TAG_PAGE_FIVE = "PAGE_FIVE";
    String TAG_PAGE_EIG = "PAGE_EIG";
    String TAG_PAGE_NINE = "PAGE_NINE";
    String TAG_PAGE_ONE = "PAGE_ONE";
    String TAG_SELECT_COURSES_NAME = "select_courses_name";
    String TAG_PAGE_SIX = "PAGE_SIX";
    String TAG_NIG_MODE_ENG = "Night Mode";
    String TAG_NIG_MODE_ARA = "الوضع الليلي";
    String TAG_PAGE_SEVEN = "PAGE_SEVEN";
    String TAG_ACC_TOKEN = "QVRURU5USU9O";
    /**
     * The branch coordinate keys keep the TAG_ prefix in their values, while TAG_CURR_LAT and
     * TAG_CURR_LNG hold "CURR_LAT" and "CURR_LNG". The value, not the constant name, is what any
     * matching depends on.
     */
    String TAG_BRANCH_LAT = "TAG_BRANCH_LAT";
    String TAG_CURR_LAT = "CURR_LAT";
    String TAG_CURR_LNG = "CURR_LNG";
    String TAG_BRANCH_LNG = "TAG_BRANCH_LNG";
    String TAG_SELECT_FILTER_ID = "select_filter_id";
    String TAG_BACK_TO_LOGIN_ENG = "Back to Login";
    String TAG_BACK_TO_LOGIN_ARA = "الدخول";
    String TAG_FILTER_STATUS = "filter_status";
    String TAG_FILTER_PATTERN = "filter_pattern";
    String TAG_FILTER_PRIORITY = "filter_priority";
    String TAG_SELECT_IMG_DOC = "select_img_doc";

    String TAG_FILTER_ARA = "تصفية";
    String TAG_FILTER_ENG = "Filter";
    String TAG_PATTERN_ARA = "نمط";
    String TAG_PATTERN_ENG = "Pattern";
    String TAG_NEW_HEIGHT = "new_height";
    String TAG_NEW_WIDTH = "new_width";
    String TAG_OTHER_ARA = "اخرى";
    String TAG_OTHER_ENG = "Other";
    String TAG_TIME_ZONE = "time_zone";
    String TAG_TODO_EDIT_ID = "edit_todo_id";
    String TAG_SELECT_TODO = "select_todo";
    String TAG_SELECT_TODO_ID = "select_todo_id";
    String TAG_SELECT_LABEL_ID = "select_label_id";
    String TAG_UPDATE_LABELS_ID = "update_labels_id";
    String TAG_UPDATE_LABELS_NAME = "update_labels_name";
    String TAG_SELECT_TODO_COLOR = "select_todo_color";
    String TAG_SELECT_TXT = "select_txt";
    String TAG_SELECT_TXT_SIZE = "select_txt_size";
    String TAG_SELECT_FONT = "selected_font";
    String TAG_SELECT_FONT_SIZE = "selected_font_size";
    String TAG_SELECT_TXT_ORDER_ID = "select_txt_order_id";
    String TAG_SELECT_TXT_ALIGN = "select_txt_align";
    String TAG_SELECT_TXT_POSX = "select_txt_pos_x";
    String TAG_SELECT_TXT_POSY = "select_txt_pos_y";
    String TAG_SELECT_TODO_TYPE = "select_todo_type";
    String TAG_SELECT_TODO_SUMMARY_INFO_OPT = "select_todo_summary_info_opt";
    String TAG_SELECT_PROJ = "select_proj";
    String TAG_SELECT_SUMMARY = "select_summary";
    String TAG_SELECT_TODO_SUMMARY_INFO = "select_todo_summary_info";
    String TAG_SELECT_TODO_SUMMARY_INFO_ID = "select_todo_summary_info_id";
    String TAG_SELECT_TODO_SUMMARY_INFO_TITLE = "select_todo_summary_info_title";
    String TAG_SELECT_TODO_STATUS = "select_todo_status";
    String TAG_SELECT_TODO_THEME = "select_todo_theme";
    String TAG_SELECT_LANG = "select_lang";
    String TAG_SELECT_LANG_OPT = "select_lang_opt";
    String TAG_SELECT_LANG_PAGE = "select_lang_page";
    String TAG_SELECT_MENU_OPT = "select_menu_opt";
    String TAG_SELECT_PRO_PAGE = "select_pro_page";
    String TAG_SELECT_TRANSFER_RELIEVE = "transfer_relieve";
    String TAG_TARSFER_NOTIFI_OPT = "tarsfer_notif_opt";
    String TAG_RECORDING_PAGE = "select_recoring_page";
    String TAG_LOGIN_SKIP_OPT = "login_skip_opt";
    String TAG_LOGIN_USER_TYPE = "login_user_type";
    String TAG_SELECT_TODO_PRIORITY = "select_todo_priority";
    String TAG_SELECT_TODO_DAY = "select_todo_day";
    String TAG_SELECT_TODO_DATE = "select_todo_date";
    String TAG_SELECT_ANNOUNC_ID = "select_announ_id";
    String TAG_SELECT_ANNOUNC_LIST_ID = "select_announ_list_id";
    String TAG_SELECT_ANNOUNC_SUB_ID = "select_announ_sub_id";
    String TAG_ANNOUNC_SHARE_CATEGORY = "TAG_ANNOUNC_SHARE_CATEGORY";
    String TAG_ANNOUNC_SHARE_TITLE = "TAG_ANNOUNC_SHARE_TITLE";
    String TAG_ANNOUNCEMENT_ENG = "Circular";
    String TAG_SELECT_CHAT_USER_ID = "user_chat_id";
    String TAG_SELECT_CHAT_USER_NAME = "user_chat_name";
    String TAG_SELECT_CHAT_USER_PROFILE = "user_chat_profile";
    String TAG_SELECT_CHAT_USER_TOKEN = "user_chat_token";
    String TAG_SELECT_CHAT_MY_ID = "user_chat_my_id";
    String TAG_SELECT_CHAT_GROUP_ID = "user_chat_group_id";
    String TAG_SELECT_CHAT_BROAD_CAST_ID = "user_chat_broad_cast_id";
    String TAG_SELECT_CHAT_NAME = "user_name";
    /**
     * Fragments of a shared offer message: a greeting line (TOP_ONE), a body line (TOP_TWO) and a
     * closing line (BTM) in each language. The TOP_TWO variants differ only in their wording of
     * the body, so choosing one of them leaves the greeting and closing unchanged.
     */
    String TAG_SHARE_TOP_TWO_ENG = "I am pleased to offer you a (initial) credit limit on financing";
    String TAG_SHARE_TOP_TWO_ANO_ENG = "I am pleased to offer you a (initial) credit limit on financing point of sale";
    String TAG_SHARE_TOP_TWO_ARA_ = "يسعدنا تزويدكم بالحد الائتماني ( المبدئي ) لكم في تمويل شركة إمكان التكميلي";
    String TAG_SHARE_TOP_TWO_ARA_MM = "يسعدنا بتزويدكم بالحد الائتماتي ( المبدئي ) لكم في تمويل المنتج";
    String TAG_SHARE_TOP_TWO_ARA_NPS = "يسعدنا تزويدكم بالحد الائتماني ( المبدئي ) لكم في تمويلكم";
    String TAG_SHARE_TOP_TWO_ARA = "يسعدنا تزويدكم بالحد الائتماني ( المبدئي) لكم في التمويل";
    String TAG_SHARE_TOP_ONE_ARA = "عزيزي العميل";
    String TAG_SHARE_TOP_ONE_ARA_ = "عزيزي العميل";
    String TAG_SHARE_TOP_ONE_ENG = "Dear Customer";
    String TAG_SHARE_TITLE_ARA = "شارك بطاقة عملك";
    String TAG_SHARE_TITLE = "Share Your Business Card";
    String TAG_SHARE_BTM_ARA = "نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم.";
    String TAG_SHARE_BTM_ENG = "We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.";
    String TAG_TODO_VIEW_COUNT = "todo_id_view_count";
    String TAG_SHARE_BUS_CARD_ARA = "ارسال بطاقة الاعمال";
    String TAG_SHARE_BUS_CARD_ENG = "Share Your Business Card";
    String TAG_SELECT_BUS_CARD_ARA = "حدد بطاقة عمل";
    String TAG_SELECT_BUS_CARD_ENG = "Select Business Card";
    String TAG_SCAN_MODULE_ARA = "ماسح ضوئي و كتابة";
    String TAG_SCAN_MODULE_ENG = "Scan & Fill";
    String TAG_SELECT_DB_ID = "select_db_id";
    String TAG_SELECT_TARGET_MODUEL = "TAG_SELECT_MODULE";
    String TAG_INTENT_PAGE = "TAG_INTENT_PAGE";
    String TAG_LOGIN_ARA = "تسجيل الدخول";
    String TAG_LOGIN_ENG = "Login";
    String TAG_LOGIN_MOBILE_NO_ARA = "إدخال رقم جوالك";
    String TAG_LOGIN_MOBILE_NO_ENG = "Enter Your Mobile Number";
    String TAG_LOGIN_HEADER_ARA = "لتسجيل برقم الجوال";
    String TAG_LOGIN_HEADER_ENG = "We Will Register Your Mobile Number";
    String TAG_LOGIN_SUBMIT_ARA = "تسجيل";
    String TAG_LOGIN_SUBMIT_ENG = "Submit";
    String TAG_SKIP_ARA = "تخطى";
    String TAG_SKIP_ENG = "Skip Login";
    String TAG_MOTIVATE_ENG = "Motivation";
    String TAG_MOTIVATE_ARA = "لتحفيز";
    String TAG_MOTIVATE_CAT_ID = "motivate_category";
    String TAG_MANAGE_ARA = "Manage";
    String TAG_MANAGE_ENG = "Manage";
    String TAG_SELECT_GREETING_ID = "select_greeting_id";
    String TAG_SELECT_GREETING_ID_SHARE = "select_greeting_id_share";
    String TAG_SELECT_GREETING_NAME = "select_greeting_name";
    String TAG_SELECT_GREETING_URI = "select_greeting_uri";
    String TAG_SELECT_GREETING_PRODUCT = "select_greeting_product";
    String TAG_SELECT_GREETING_MARKETING_PAGE = "select_greeting_marketing";

    /**
     * Eight background colours as six-digit #RRGGBB strings, indexed 0 to 7. Any index used to
     * read the array must stay below 8. Reordering the entries changes which colour an existing
     * index selects.
     */
    String[] selectColor = new String[]{"#f8e8aa", "#b3ed89", "#bbfbfb", "#fec3f1", "#e0e0e0", "#e5f6a8", "#fedecf", "#e3e2ff"};

    String TAG_LOCK_CONTENT = "lock_content";
    String TAG_ALT_LOAN_AMT_ARA = "أدخل مبلغ القرض المطلوب";
    String TAG_ALT_LOAN_AMT_ENG = "Enter Loan Amount";
    String TAG_ALT_SALARY_ARA = "الرجاء إدخال الراتب";
    String TAG_ALT_SALARY_ENG = "Enter Monthly Salary";

    String TAG_ALT_REM_PERIOD_ARA = "الرجاء إدخال مدة الخدمة المتبقية";
    String TAG_ALT_REM_PERIOD_ENG = "Enter Remaining Service Period Of Year";

    String TAG_ALT_PERCENTAGE_ARA = "إلرجاء إدخال نسبة التمويل";
    String TAG_ALT_PERCENTAGE_ENG = "Enter Percentage Of Loan";

    String TAG_ALT_SERVICE_PERIOD_ARA = "الرجاء إدخال مدة الخدمة بالسنة";
    String TAG_ALT_SERVICE_PERIOD_ENG = "Enter Service Period Of Year";

    String TAG_ALT_PERIOD_YEAR_ARA = "يرجى إدخال الفترة في السنة";
    String TAG_ALT_PERIOD_YEAR_ENG = "Enter Period Of Year";

    String TAG_ALT_NEW_VERSION_ARA = "نسخة جديدة";
    String TAG_ALT_NEW_VERSION_ENG = "New Version Available!!!";

    String TAG_ALT_NEW_VERSION_AVA_ARA = "يوجد تحديث لتطبيق";
    String TAG_ALT_NEW_VERSION_AVA_ENG = "Update Available Here!!!";

    String TAG_ALT_NOT_NOW_ARA = "ليس الان";
    String TAG_ALT_NOT_NOW_ENG = "NOT NOW";

    String TAG_ALT_UPDATE_ARA = "تحديث";
    String TAG_ALT_UPDATE_ENG = "UPDATE";

    String TAG_ALT_DEDUCTION_RATIO_ARA = "الرجاء إدخال نسبة الاستقطاع";
    String TAG_ALT_DEDUCTION_RATIO_ENG = "Enter Deduction Of Ratio";

    /**
     * Thirty-one #RRGGBB colours. Each entry's trailing comment gives its index, and that position
     * number is how an entry is referred to; 0 is black and 8 is white. Inserting an entry shifts
     * every later index, so adding at the end keeps earlier indices pointing at the same colour.
     */
    String[] viewColorCode = new String[]{

            "#000000",//0
            "#686868",//1
            "#e06867",//2
            "#eb9a65",//3
            "#655148",//4
            "#feb501",//5
            "#e53c39",//6
            "#2c92dd",//7

            "#ffffff",//8
            "#970d62",//9
            "#670633",//10
            "#f69fa7",//11
            "#d44e6f",//12
            "#cb0912",//13
            "#94070d",//14
            "#670407",//15
            "#f45c19",//16
            "#9b5726",//17
            "#d8b571",//18
            "#968452",//19
            "#66300a",//20
            "#8993d8",//21
            "#8569a6",//22
            "#562777",//23
            "#1c549f",//24
            "#093365",//25
            "#54b2b1",//26
            "#d6d6d6",//27
            "#fffba2",//28
            "#c2cfb1",//29
            "#459f57"//30

    };

    /**
     * Twenty-three labels by position: index 0 is "Default", indices 1 to 7 repeat an Arabic
     * label, and indices 8 to 22 repeat "Sticky Notes". The three arrays below have the same
     * length and layout, so an index that is valid here is valid in each of them.
     */
    String[] selectFontStyle = new String[]{"Default", "ورق ملاحظات", "ورق ملاحظات", "ورق ملاحظات", "ورق ملاحظات", "ورق ملاحظات", "ورق ملاحظات", "ورق ملاحظات",
            "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes",
            "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes"};

    /**
     * Arabic-menu version of the array above. Only index 0 differs, holding the Arabic word for
     * default, so one index picks the matching entry in either array.
     */
    String[] selectFontStyleARA = new String[]{"إفتراضي", "ورق ملاحظات", "ورق ملاحظات", "ورق ملاحظات", "ورق ملاحظات", "ورق ملاحظات", "ورق ملاحظات", "ورق ملاحظات",
            "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes",
            "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes", "Sticky Notes"};


    /**
     * Greeting-card counterpart with the same 23-entry layout: index 0 is "Default", 1 to 7 hold
     * an Arabic greeting-card label, and 8 to 22 hold "Greeting Card". Its length has to stay
     * equal to selectFontStyle wherever both are read with one index.
     */
    String[] selectFontStyleGREETING = new String[]{"Default", "كروت معايدة", "كروت معايدة", "كروت معايدة", "كروت معايدة", "كروت معايدة", "كروت معايدة", "كروت معايدة",
            "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card",
            "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card"};

    /**
     * Arabic-menu greeting variant; like selectFontStyleARA, it changes only index 0. All these
     * arrays are final references with mutable elements, so assigning to an element changes it for
     * every reader in the process.
     */
    String[] selectFontStyleGREETINGARA = new String[]{"إفتراضي", "كروت معايدة", "كروت معايدة", "كروت معايدة", "كروت معايدة", "كروت معايدة", "كروت معايدة", "كروت معايدة",
            "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card",
            "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card", "Greeting Card"};

}
