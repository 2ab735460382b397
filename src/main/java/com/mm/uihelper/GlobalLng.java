/*
 * Provides the app's user-facing labels in Arabic or English through one shared object. The nested
 * interface SltLngContext declares one no-argument String method per label key, and the constant
 * sltLng implements every one of them in an anonymous class. Each implementation asks
 * MyAppGlobal.getLng() for the current language at the moment it is called. It returns its Arabic
 * literal only when that value equals "AR", and the English literal for any other value. Nothing
 * is cached here, so a language switch shows up on the next call, while strings that callers
 * already took keep their old text.
 */
package com.mm.uihelper;

import myApp.MyAppGlobal;

/**
 * Any class that implements GlobalLng inherits the sltLng field and can write sltLng.LNG_HOME()
 * without qualifying it. Code outside such classes reaches the same object as GlobalLng.sltLng.
 * GlobalLng itself declares no abstract methods of its own.
 */
public interface GlobalLng extends GlobalDataHelp {

    /**
     * Contract for the label set. As interface members these methods are implicitly public and
     * abstract, and the nested interface is implicitly static, so code elsewhere can declare a
     * GlobalLng.SltLngContext variable. Declaring a new key here forces a matching override inside
     * sltLng, or this file stops compiling, so the two lists have to grow together.
     */
    interface SltLngContext {

        /**
         * Every key takes no parameters and returns a whole string, so no label here can carry a
         * count, date or name. A screen that needs such a value has to build the sentence around
         * the returned text itself.
         */
        String LNG_HOME();

        String LNG_CALCULATION();

        String LNG_MORE();

        String LNG_WHATS_NEW();

        String LNG_DISCUSSION();

        String LNG_FAQ();

        String LNG_VIEW_ALL();

        String LNG_NEW_CIRCULAR();

        String LNG_NEW_COURSES();

        String LNG_CIRCULAR();

        String LNG_SEEN();

        String LNG_UN_SEEN();

        String LNG_COURSES();

        String LNG_SCORE_CARD();

        String LNG_OBJECTION();

        String LNG_INCENTIVE();

        String LNG_TEAM_SUMMARY();

        String LNG_TEAM_SCORE_CARD();

        String LNG_TARGET();

        String LNG_RATE();

        String LNG_ACHIEVEMENT();

        String LNG_ACHIEVEMENT_RATE();

        String LNG_WEIGHT();

        String LNG_GRADE();

        String LNG_TOTAL();

        String LNG_MONTHLY_SCORE_CARD();

        String LNG_MONTHLY_OBJECTION();

        String LNG_MONTHLY_INCENTIVE();

        String LNG_TOTAL_WEIGHT();

        String LNG_TOTAL_GRADE();

        String LNG_TOTAL_FINAL();

        String LNG_NO_DATA_FOUND();

        String LNG_REFRESH();

        String LNG_SLT_FOLLOWING_REASONS_OBJECTION();

        String LNG_WRITE_YOUR_MESSAGE();

        String LNG_PLEASE_SLT_REASON();

        String LNG_INCENTIVE_STANDARDS();

        String LNG_ACHIEVED_SALES();

        String LNG_TOTAL_SALES();

        String LNG_SALES_DETAIL();

        String LNG_OBJECTION_STATUS();

        String LNG_NO_GRADE();

        String LNG_NO_EVALUATION();

        String LNG_TARGETED();

        String LNG_SALES();

        String LNG_ACHIEVED();

        String LNG_PRODUCT();

        String LNG_REJECT();

        String LNG_PENDING();

        String LNG_IN_PROCESS();

        String LNG_ACCEPT();

        String LNG_REASON();

        String LNG_SEND_MESSAGE();

        String LNG_EXAM_LIST();

        String LNG_ATTEND_EXAM();

        String LNG_EXAM_EXPIRED();

        String LNG_RESUME_EXAM();

        String LNG_VIEW_RESULT();

        String LNG_EXAM_GUIDELINES();

        String LNG_UNATTENDED();

        String LNG_ATTENDED();

        String LNG_LATER();

        String LNG_SKIP();

        String LNG_REMAINING_QUES();

        String LNG_NEXT();

        String LNG_LEAVE_EXAM();

        String LNG_EXAM();

        String LNG_EXAM_RESULT();

        String LNG_SUCCESS_COMPLETE_EXAM();

        String LNG_YOUR_SCORE();

        String LNG_BACK_TO_EXAM_PAGE();

        String LNG_BACK();

        String LNG_YOUR_ANSWER_CORRECT();

        String LNG_YOUR_ANSWER_IN_CORRECT();

        String LNG_TEST_ANSWER();

        String LNG_SUBMIT();

        String LNG_QUESTION();

        String LNG_OF();

        String LNG_OKAY();

        String LNG_PREVIOUS();

        String LNG_REMINDER_EXAM();

        String LNG_DONE();

        String LNG_ALL_SCAN();

        String LNG_VISIT_MODULE();

        String LNG_VISIT();

        String LNG_VISIT_LIST_BRANCHES();

        String LNG_VISIT_SCHEDULE_VISIT();

        String LNG_VISIT_REPORT();

        String LNG_VISIT_TODAY();

        String LNG_VISIT_BRANCHES_VISIT();

        String LNG_VISIT_LIST_OF_BRANCH_VISIT();

        String LNG_VISIT_MY_NEXT_VISIT();

        String LNG_VISIT_SUMMARY_OF_OTHER_VISITS();

        String LNG_VISIT_SUMMARY_OF_MY_VISITS();

        String LNG_VISIT_BRANCH_LOCATION();

        String LNG_VISIT_SUMMARY_OF_VISIT_TO_THE_BRANCH();

        String LNG_VISIT_SUMMARY_OF_VISIT();

        String LNG_VISIT_START_THE_REPORT();

        String LNG_VISIT_PREVIEW_AND_SEND();

        String LNG_VISIT_OTHER_COMMANDS();

        String LNG_VISIT_OBSERVANT();

        String LNG_VISIT_UNRESTRICTED();

        String LNG_VISIT_HISTORY_VISITS();

        String LNG_VISIT_LIST_OF_AREA_BRANCHES();

        String LNG_VISIT_MONTHLY_BRANCH_PERFORMANCE();

        String LNG_VISIT_BRANCH_SALES();

        String LNG_VISIT_CUSTOMER_COMPLAINTS();

        String LNG_VISIT_NPS();

        String LNG_VISIT_VIEW_REPORT();

        String LNG_VISIT_SUMMARY_OF_PREVIOUS_VISITS();

        String LNG_VISIT_BRANCH_STAFF();

        String LNG_VISIT_SUMMARY_OF_OF_THE_VISIT_REPORT();

        String LNG_VISIT_SEND_THE_REPORT();

        String LNG_VISIT_AREA_MANAGER();

        String LNG_VISIT_OPERATION_MANAGER();

        String LNG_VISIT_THE_VISITOR();

        String LNG_VISIT_VISITS();

        String LNG_VISIT_VISITS_REPORT();

        String LNG_VISIT_REPORTED();

        String LNG_VISIT_ATTENDED();

        String LNG_VISIT_MISSED();

        String LNG_VISIT_SCHEDULED_VISIT();

        String LNG_VISIT_ITEM_ACHIEVEMENT_PERCENTAGE();

        String LNG_VISIT_DO_YOU_WANT_DELETE_THE_IMAGE();

        String LNG_VISIT_TODAY_VISIT_NOT_AVAILABLE();

        String LNG_VISIT_UNIQUE_ID();

        String LNG_VISIT_VISIT_COMMAND();

        String LNG_VISIT_VISIT_REPLY();

        String LNG_WRITE_A_COMMAND();

        String LNG_VISIT_OVERALL_VISITS();

        String LNG_VISIT_NO_VISIT_REPORT_FOUND();

        String LNG_VISIT_NO_MISSED_REPORT_FOUND();

        String LNG_VISIT_BRANCH_MANAGER();

        String LNG_VISIT_BRANCH_INFO();

        String LNG_VISIT_NO_VISIT_FOUND();
    }

    /**
     * Interface fields are implicitly public, static and final, so this instance is created once
     * when GlobalLng is initialized and can never be replaced. The anonymous class has no fields
     * of its own, so one instance is enough for every caller. The only input to any of its methods
     * is what MyAppGlobal.getLng() returns at that moment.
     */
    SltLngContext sltLng = new SltLngContext() {

        // Every override below has the same shape: read the language, compare it with "AR" through
        // String.equals, which is exact and case-sensitive, then pick one of two literals. Traced:
        // getLng() giving "AR" returns the Arabic literal, while "ar", "EN" or an empty string all
        // fall through to "Home". If getLng() returns null, calling equals on it throws
        // NullPointerException, and the same holds for every method in this class.
        @Override
        public String LNG_HOME() {
            // getLng() is queried once per label, not once per screen. A screen that fills ten
            // labels makes ten calls. If the language changes partway through, the earlier labels
            // keep the old language while the later ones pick up the new one.
            return MyAppGlobal.getLng().equals("AR") ? "الرئيسية" : "Home";
        }

        // Each override holds its own pair of literals and there is no shared table or lookup.
        // Supporting a third language therefore means adding a branch to every method in this
        // class.
        @Override
        public String LNG_CALCULATION() {
            return MyAppGlobal.getLng().equals("AR") ? "الحاسبة" : "Calculation";
        }

        @Override
        public String LNG_MORE() {
            return MyAppGlobal.getLng().equals("AR") ? "المزيد" : "More";
        }

        @Override
        public String LNG_WHATS_NEW() {
            return MyAppGlobal.getLng().equals("AR") ? "المستجدات" : "What's New";
        }

        // This override comes before LNG_DISCUSSION although the interface declares them the other
        // way round. The order of methods inside the anonymous class has no effect, so a new key's
        // override can go anywhere in the body.
        @Override
        public String LNG_FAQ() {
            return MyAppGlobal.getLng().equals("AR") ? "الأسئلة الأكثر شيوعاً" : "FAQ";
        }

        @Override
        public String LNG_DISCUSSION() {
            return MyAppGlobal.getLng().equals("AR") ? "المنتدى" : "Discussion";
        }

        @Override
        public String LNG_VIEW_ALL() {
            return MyAppGlobal.getLng().equals("AR") ? "مشاهدة الكل" : "View All";
        }

        @Override
        public String LNG_NEW_CIRCULAR() {
            return MyAppGlobal.getLng().equals("AR") ? "تعميم جديد" : "New Circular";
        }

        @Override
        public String LNG_NEW_COURSES() {
            return MyAppGlobal.getLng().equals("AR") ? "دورة جديدة" : "New Courses";
        }

        @Override
        public String LNG_CIRCULAR() {
            return MyAppGlobal.getLng().equals("AR") ? "التعاميم" : "Circular";
        }

        @Override
        public String LNG_SEEN() {
            return MyAppGlobal.getLng().equals("AR") ? "مقروء" : "Seen";
        }

        @Override
        public String LNG_UN_SEEN() {
            return MyAppGlobal.getLng().equals("AR") ? "غير مقروء" : "Unseen";
        }

        @Override
        public String LNG_COURSES() {
            return MyAppGlobal.getLng().equals("AR") ? "مادة تدريبية" : "Courses";
        }

        @Override
        public String LNG_SCORE_CARD() {
            return MyAppGlobal.getLng().equals("AR") ? "اداء" : "Scorecard";
        }

        @Override
        public String LNG_OBJECTION() {
            return MyAppGlobal.getLng().equals("AR") ? "الاعتراضات" : "Objection";
        }

        @Override
        public String LNG_INCENTIVE() {
            return MyAppGlobal.getLng().equals("AR") ? "الحوافز" : "Incentive";
        }

        @Override
        public String LNG_TEAM_SUMMARY() {
            return MyAppGlobal.getLng().equals("AR") ? "ملخص الفريق" : "Team Summary";
        }

        @Override
        public String LNG_TEAM_SCORE_CARD() {
            return MyAppGlobal.getLng().equals("AR") ? "اداء الفريق" : "Team Scorecard";
        }

        @Override
        public String LNG_TARGET() {
            return MyAppGlobal.getLng().equals("AR") ? "المستهدف" : "Target";
        }

        // Only the English text carries a percent sign and the Arabic literal has none, so a
        // screen using this key shows % in English mode only.
        @Override
        public String LNG_RATE() {
            return MyAppGlobal.getLng().equals("AR") ? "النسبة" : "Rate %";
        }

        // Returns the same Arabic literal as LNG_ACHIEVED, while the English texts differ
        // (Achievement versus Achieved). They are separate literals, so editing the Arabic of one
        // key leaves the other unchanged.
        @Override
        public String LNG_ACHIEVEMENT() {
            return MyAppGlobal.getLng().equals("AR") ? "المحقق" : "Achievement";
        }

        @Override
        public String LNG_ACHIEVEMENT_RATE() {
            return MyAppGlobal.getLng().equals("AR") ? "نسبة التحقيق" : "Achievement Rate";
        }

        @Override
        public String LNG_WEIGHT() {
            return MyAppGlobal.getLng().equals("AR") ? "وزن" : "Weight";
        }

        @Override
        public String LNG_GRADE() {
            return MyAppGlobal.getLng().equals("AR") ? "الدرجة" : "Grade";
        }

        @Override
        public String LNG_TOTAL() {
            return MyAppGlobal.getLng().equals("AR") ? "المجموع" : "Total";
        }

        // The English text reads Monthly Balance Scorecard, a word longer than the key name
        // suggests. Searching the code by the key, not by the English text, finds every place it
        // is used.
        @Override
        public String LNG_MONTHLY_SCORE_CARD() {
            return MyAppGlobal.getLng().equals("AR") ? "بطاقة الاداء الشهرية" : "Monthly Balance Scorecard";
        }

        @Override
        public String LNG_MONTHLY_OBJECTION() {
            return MyAppGlobal.getLng().equals("AR") ? "الاعتراضات الشهرية" : "Monthly Objection";
        }

        @Override
        public String LNG_MONTHLY_INCENTIVE() {
            return MyAppGlobal.getLng().equals("AR") ? "الحوافز الشهرية" : "Monthly Incentive";
        }

        @Override
        public String LNG_TOTAL_WEIGHT() {
            return MyAppGlobal.getLng().equals("AR") ? "مجموع الوزن" : "Total Weight";
        }

        @Override
        public String LNG_TOTAL_GRADE() {
            return MyAppGlobal.getLng().equals("AR") ? "مجموع الدرجات" : "Total Grade";
        }

        @Override
        public String LNG_TOTAL_FINAL() {
            return MyAppGlobal.getLng().equals("AR") ? "الدرجه النهائيه" : "Total Final";
        }

        @Override
        public String LNG_NO_DATA_FOUND() {
            return MyAppGlobal.getLng().equals("AR") ? "لا توجد بيانات" : "No Data Found";
        }

        @Override
        public String LNG_REFRESH() {
            return MyAppGlobal.getLng().equals("AR") ? "تحديث" : "Refresh";
        }

        @Override
        public String LNG_SLT_FOLLOWING_REASONS_OBJECTION() {
            return MyAppGlobal.getLng().equals("AR") ? "الرجاء تحديد سبب الاعتراض" : "Select the following reasons for objection";
        }

        @Override
        public String LNG_WRITE_YOUR_MESSAGE() {
            return MyAppGlobal.getLng().equals("AR") ? "شرح الاعتراض" : "Write your Message";
        }

        @Override
        public String LNG_PLEASE_SLT_REASON() {
            return MyAppGlobal.getLng().equals("AR") ? "الرجاء اختيار السبب" : "Please select reason";
        }

        @Override
        public String LNG_INCENTIVE_STANDARDS() {
            return MyAppGlobal.getLng().equals("AR") ? "معايير الحوافز" : "Incentive Standards";
        }

        @Override
        public String LNG_ACHIEVED_SALES() {
            return MyAppGlobal.getLng().equals("AR") ? "المحقق من المبيعات" : "Achieved of sales";
        }

        @Override
        public String LNG_TOTAL_SALES() {
            return MyAppGlobal.getLng().equals("AR") ? "مجموع المبيعات" : "Total sales";
        }

        @Override
        public String LNG_SALES_DETAIL() {
            return MyAppGlobal.getLng().equals("AR") ? "تفاصيل المبيعات" : "Sales Detail";
        }

        @Override
        public String LNG_OBJECTION_STATUS() {
            return MyAppGlobal.getLng().equals("AR") ? "حالة الاعتراض" : "Objection Status";
        }

        @Override
        public String LNG_NO_GRADE() {
            return MyAppGlobal.getLng().equals("AR") ? "لا توجد درجة" : "No Grade";
        }

        @Override
        public String LNG_NO_EVALUATION() {
            return MyAppGlobal.getLng().equals("AR") ? "لا يوجد تقييم" : "No Evaluation";
        }

        @Override
        public String LNG_TARGETED() {
            return MyAppGlobal.getLng().equals("AR") ? "المستهدفات" : "Targeted";
        }

        @Override
        public String LNG_SALES() {
            return MyAppGlobal.getLng().equals("AR") ? "المبيعات" : "Sales";
        }

        @Override
        public String LNG_ACHIEVED() {
            return MyAppGlobal.getLng().equals("AR") ? "المحقق" : "Achieved";
        }

        @Override
        public String LNG_PRODUCT() {
            return MyAppGlobal.getLng().equals("AR") ? "المنت" : "Product";
        }

        // The English text is the past-tense status Rejected, in the same form as LNG_ACCEPT's
        // Accepted, rather than the bare verb the key names.
        @Override
        public String LNG_REJECT() {
            return MyAppGlobal.getLng().equals("AR") ? "الغاء" : "Rejected";
        }

        // LNG_PENDING and LNG_IN_PROCESS return the identical Arabic literal, so in Arabic mode a
        // list showing both statuses displays the same word for each. Only the English texts,
        // Pending and In Process, tell them apart.
        @Override
        public String LNG_PENDING() {
            return MyAppGlobal.getLng().equals("AR") ? "غير منجز" : "Pending";
        }

        @Override
        public String LNG_IN_PROCESS() {
            return MyAppGlobal.getLng().equals("AR") ? "غير منجز" : "In Process";
        }

        @Override
        public String LNG_ACCEPT() {
            return MyAppGlobal.getLng().equals("AR") ? "موافقة" : "Accepted";
        }

        @Override
        public String LNG_REASON() {
            return MyAppGlobal.getLng().equals("AR") ? "السبب" : "The Reason";
        }

        @Override
        public String LNG_SEND_MESSAGE() {
            return MyAppGlobal.getLng().equals("AR") ? "ارسال" : "Send Message";
        }

        @Override
        public String LNG_EXAM_LIST() {
            return MyAppGlobal.getLng().equals("AR") ? "قائمة الاختبارات" : "Exam List";
        }

        @Override
        public String LNG_ATTEND_EXAM() {
            return MyAppGlobal.getLng().equals("AR") ? "البدء بالاختبار" : "Attend Exam";
        }

        // The English text is only Expired, without the word Exam that the key carries, in the
        // same way that LNG_RESUME_EXAM returns just Resume.
        @Override
        public String LNG_EXAM_EXPIRED() {
            return MyAppGlobal.getLng().equals("AR") ? "انتهاء الصلاحية" : "Expired";
        }

        @Override
        public String LNG_RESUME_EXAM() {
            return MyAppGlobal.getLng().equals("AR") ? "اكمال الاختبار" : "Resume";
        }

        @Override
        public String LNG_VIEW_RESULT() {
            return MyAppGlobal.getLng().equals("AR") ? "استعراض النتيجة" : "View Result";
        }

        @Override
        public String LNG_EXAM_GUIDELINES() {
            return MyAppGlobal.getLng().equals("AR") ? "تعليمات عن الاختبار" : "Exam Guidelines";
        }

        @Override
        public String LNG_UNATTENDED() {
            return MyAppGlobal.getLng().equals("AR") ? "لم ينجز" : "Unattended";
        }

        // Shares its Arabic literal with LNG_DONE, though the English texts are Attended and Done.
        // LNG_VISIT_ATTENDED is a separate key with its own literals and is not tied to either.
        @Override
        public String LNG_ATTENDED() {
            return MyAppGlobal.getLng().equals("AR") ? "منجز" : "Attended";
        }

        @Override
        public String LNG_LATER() {
            return MyAppGlobal.getLng().equals("AR") ? "فيما بعد" : "Later";
        }

        @Override
        public String LNG_SKIP() {
            return MyAppGlobal.getLng().equals("AR") ? "التجاوز" : "Skip";
        }

        @Override
        public String LNG_REMAINING_QUES() {
            return MyAppGlobal.getLng().equals("AR") ? "الرجاء الاجابة على جميع الاسئلة" : "Please answer the remaining questions";
        }

        @Override
        public String LNG_NEXT() {
            return MyAppGlobal.getLng().equals("AR") ? "التالي" : "Next";
        }

        @Override
        public String LNG_LEAVE_EXAM() {
            // The English text is a complete question ending in a question mark, so this key gives
            // a whole prompt rather than a fragment to be joined with other text.
            return MyAppGlobal.getLng().equals("AR") ? "هل انت متاكد من الخروج من صفحة الاختبار" : "Are you sure you want to leave the exam?";
        }

        @Override
        public String LNG_EXAM() {
            return MyAppGlobal.getLng().equals("AR") ? "اختبار" : "Exam";
        }

        @Override
        public String LNG_EXAM_RESULT() {
            return MyAppGlobal.getLng().equals("AR") ? "نتيجة الاختبار" : "Exam Result";
        }

        @Override
        public String LNG_SUCCESS_COMPLETE_EXAM() {
            return MyAppGlobal.getLng().equals("AR") ? "القد اكملت الاختبار  شكرا لك" : "Successfully completed the Exam";
        }

        @Override
        public String LNG_YOUR_SCORE() {
            return MyAppGlobal.getLng().equals("AR") ? "نتيجتك" : "Your Score";
        }

        @Override
        public String LNG_BACK_TO_EXAM_PAGE() {
            return MyAppGlobal.getLng().equals("AR") ? "العودة الى صفحة الاختبار" : "Back to Exam page";
        }

        @Override
        public String LNG_BACK() {
            return MyAppGlobal.getLng().equals("AR") ? "العودة" : "Back";
        }

        @Override
        public String LNG_YOUR_ANSWER_CORRECT() {
            return MyAppGlobal.getLng().equals("AR") ? "اجابتك صحيحة" : "Your answer is Correct";
        }

        @Override
        public String LNG_YOUR_ANSWER_IN_CORRECT() {
            return MyAppGlobal.getLng().equals("AR") ? "اجابتك غير صحيحة" : "Your answer is Incorrect !! ";
        }

        @Override
        public String LNG_TEST_ANSWER() {
            return MyAppGlobal.getLng().equals("AR") ? "اجابة اسألة الاختبار" : "Test Answer";
        }

        @Override
        public String LNG_SUBMIT() {
            return MyAppGlobal.getLng().equals("AR") ? "تسجيل" : "Submit";
        }

        @Override
        public String LNG_QUESTION() {
            return MyAppGlobal.getLng().equals("AR") ? "السؤال" : "Question";
        }

        // Returns a bare word with no spaces on either side. A caller that places it between other
        // pieces of text has to add the spacing itself, in both languages.
        @Override
        public String LNG_OF() {
            return MyAppGlobal.getLng().equals("AR") ? "من" : "of";
        }

        @Override
        public String LNG_OKAY() {
            // The English text is returned in capitals as OKAY, and nothing in this class changes
            // letter case, so what a caller shows is exactly this literal.
            return MyAppGlobal.getLng().equals("AR") ? "حسنا" : "OKAY";
        }

        @Override
        public String LNG_PREVIOUS() {
            return MyAppGlobal.getLng().equals("AR") ? "السابق" : "Previous";
        }

        @Override
        public String LNG_REMINDER_EXAM() {
            return MyAppGlobal.getLng().equals("AR") ? "تذكير الاختبار" : "Reminder Exam";
        }

        @Override
        public String LNG_DONE() {
            return MyAppGlobal.getLng().equals("AR") ? "منجز" : "Done";
        }

        // The English text is All Forms, which does not echo the key name, so tracing this label
        // through the screens has to start from the key.
        @Override
        public String LNG_ALL_SCAN() {
            return MyAppGlobal.getLng().equals("AR") ? "مشاهدة جميع الملفات" : "All Forms";
        }

        // From this override on, every key carries the VISIT prefix except LNG_WRITE_A_COMMAND.
        // The way each one picks its language is unchanged.
        @Override
        public String LNG_VISIT_MODULE() {
            return MyAppGlobal.getLng().equals("AR") ? "زيارة ميدانية" : "Site Visit";
        }

        // Returns the same Arabic literal as LNG_VISIT_VISITS, while the English texts differ in
        // number, Visit versus Visits.
        @Override
        public String LNG_VISIT() {
            return MyAppGlobal.getLng().equals("AR") ? "زيارة" : "Visit";
        }

        @Override
        public String LNG_VISIT_LIST_BRANCHES() {
            return MyAppGlobal.getLng().equals("AR") ? "قائمة الفروع" : "List of Branches";
        }

        @Override
        public String LNG_VISIT_SCHEDULE_VISIT() {
            return MyAppGlobal.getLng().equals("AR") ? "جدولة الزيارات" : "Schedule Visits";
        }

        @Override
        public String LNG_VISIT_REPORT() {
            return MyAppGlobal.getLng().equals("AR") ? " تقرير الزيارة" : "Visit Report";
        }

        @Override
        public String LNG_VISIT_TODAY() {
            return MyAppGlobal.getLng().equals("AR") ? "زياراة اليوم" : "Visit Today";
        }

        @Override
        public String LNG_VISIT_BRANCHES_VISIT() {
            return MyAppGlobal.getLng().equals("AR") ? "زيارة فرع" : "Branches Visit";
        }

        // Returns the same Arabic literal as LNG_VISIT_LIST_BRANCHES. The English texts differ
        // only in the capital O of Of, so the two keys render almost alike in both languages.
        @Override
        public String LNG_VISIT_LIST_OF_BRANCH_VISIT() {
            return MyAppGlobal.getLng().equals("AR") ? "قائمة الفروع" : "List Of Branches";
        }

        @Override
        public String LNG_VISIT_MY_NEXT_VISIT() {
            return MyAppGlobal.getLng().equals("AR") ? "زيارتي القادمه" : "My Next Visits";
        }

        @Override
        public String LNG_VISIT_SUMMARY_OF_OTHER_VISITS() {
            return MyAppGlobal.getLng().equals("AR") ? "ملخص زيارات سابقة" : "Summary of other visits";
        }

        @Override
        public String LNG_VISIT_SUMMARY_OF_MY_VISITS() {
            return MyAppGlobal.getLng().equals("AR") ? "ملخص زياراتي" : "Summary of my visits";
        }

        @Override
        public String LNG_VISIT_BRANCH_LOCATION() {
            return MyAppGlobal.getLng().equals("AR") ? "موقع الفرع" : "Branch location";
        }

        @Override
        public String LNG_VISIT_SUMMARY_OF_VISIT_TO_THE_BRANCH() {
            return MyAppGlobal.getLng().equals("AR") ? "ملخص" : "Summary of visits to the branch";
        }

        @Override
        public String LNG_VISIT_SUMMARY_OF_VISIT() {
            return MyAppGlobal.getLng().equals("AR") ? "ملخص الزيارات" : "Summary of Visits";
        }

        @Override
        public String LNG_VISIT_START_THE_REPORT() {
            return MyAppGlobal.getLng().equals("AR") ? "بدأ الزيارة" : "Start the report";
        }

        @Override
        public String LNG_VISIT_PREVIEW_AND_SEND() {
            return MyAppGlobal.getLng().equals("AR") ? "مراجعة وارسال" : "Preview and send";
        }

        @Override
        public String LNG_VISIT_OTHER_COMMANDS() {
            return MyAppGlobal.getLng().equals("AR") ? "ملاحظات اخرى" : "Other comment";
        }

        @Override
        public String LNG_VISIT_OBSERVANT() {
            return MyAppGlobal.getLng().equals("AR") ? "مشاهد" : "Observant";
        }

        @Override
        public String LNG_VISIT_UNRESTRICTED() {
            return MyAppGlobal.getLng().equals("AR") ? "غير حصري" : "Unrestricted";
        }

        @Override
        public String LNG_VISIT_HISTORY_VISITS() {
            return MyAppGlobal.getLng().equals("AR") ? "زيارات سابقة" : "History Visits";
        }

        @Override
        public String LNG_VISIT_LIST_OF_AREA_BRANCHES() {
            return MyAppGlobal.getLng().equals("AR") ? "قائمة فروع المنطقة" : "List of Area Branches";
        }

        @Override
        public String LNG_VISIT_MONTHLY_BRANCH_PERFORMANCE() {
            return MyAppGlobal.getLng().equals("AR") ? "اداء الفرع الشهري" : "Monthly branch performance";
        }

        @Override
        public String LNG_VISIT_BRANCH_SALES() {
            return MyAppGlobal.getLng().equals("AR") ? "مبيعات الفرع" : "Branch sales";
        }

        @Override
        public String LNG_VISIT_CUSTOMER_COMPLAINTS() {
            return MyAppGlobal.getLng().equals("AR") ? "شكاوي العملاء" : "Customer complaints";
        }

        @Override
        public String LNG_VISIT_NPS() {
            return MyAppGlobal.getLng().equals("AR") ? "صوت العميل" : "NPS";
        }

        @Override
        public String LNG_VISIT_VIEW_REPORT() {
            return MyAppGlobal.getLng().equals("AR") ? "مشاهدة التقارير" : "View Report";
        }

        @Override
        public String LNG_VISIT_SUMMARY_OF_PREVIOUS_VISITS() {
            return MyAppGlobal.getLng().equals("AR") ? "ملخص الزيارة السابقة" : "Summary of previous visits";
        }

        @Override
        public String LNG_VISIT_BRANCH_STAFF() {
            return MyAppGlobal.getLng().equals("AR") ? "موظفي الفرع" : "Branch staff";
        }

        @Override
        public String LNG_VISIT_SUMMARY_OF_OF_THE_VISIT_REPORT() {
            return MyAppGlobal.getLng().equals("AR") ? "تقرير الزيارة" : "Summary of the visit report";
        }

        @Override
        public String LNG_VISIT_SEND_THE_REPORT() {
            return MyAppGlobal.getLng().equals("AR") ? "ارسال التقرير" : "Send the report";
        }

        @Override
        public String LNG_VISIT_AREA_MANAGER() {
            return MyAppGlobal.getLng().equals("AR") ? "مدير منطقة" : "Area Manager";
        }

        // The English text adds the word Area, which the key name lacks, so it reads Area
        // Operation Manager, parallel to LNG_VISIT_AREA_MANAGER.
        @Override
        public String LNG_VISIT_OPERATION_MANAGER() {
            return MyAppGlobal.getLng().equals("AR") ? "مدير عمليات منطقة" : "Area Operation Manager";
        }

        @Override
        public String LNG_VISIT_THE_VISITOR() {
            return MyAppGlobal.getLng().equals("AR") ? "الزائر" : "The Visitor";
        }

        @Override
        public String LNG_VISIT_VISITS() {
            return MyAppGlobal.getLng().equals("AR") ? "زيارة" : "Visits";
        }

        // Its Arabic literal is identical, character for character, to the one LNG_VISIT_REPORT
        // returns. The English texts differ only in the case of the word report.
        @Override
        public String LNG_VISIT_VISITS_REPORT() {
            return MyAppGlobal.getLng().equals("AR") ? " تقرير الزيارة" : "Visit report";
        }

        @Override
        public String LNG_VISIT_REPORTED() {
            return MyAppGlobal.getLng().equals("AR") ? "مرسل" : "Reported";
        }

        @Override
        public String LNG_VISIT_ATTENDED() {
            return MyAppGlobal.getLng().equals("AR") ? "نفذت" : "Attended";
        }

        @Override
        public String LNG_VISIT_MISSED() {
            return MyAppGlobal.getLng().equals("AR") ? "تاجلت" : "Missed";
        }

        @Override
        public String LNG_VISIT_ITEM_ACHIEVEMENT_PERCENTAGE() {
            return MyAppGlobal.getLng().equals("AR") ? "نسبة الانجاز" : "Item achievement percentage";
        }

        @Override
        public String LNG_VISIT_DO_YOU_WANT_DELETE_THE_IMAGE() {
            return MyAppGlobal.getLng().equals("AR") ? "هل ترغب في حذف الصوره" : "Do you want to delete the image?";
        }

        // Unlike most labels here, the English text is a full sentence that ends in a full stop,
        // so a caller gets the punctuation with it.
        @Override
        public String LNG_VISIT_TODAY_VISIT_NOT_AVAILABLE() {
            return MyAppGlobal.getLng().equals("AR") ? "لا توجد خطة زيارة اليوم" : "Today's visit is not available.";
        }

        @Override
        public String LNG_VISIT_UNIQUE_ID() {
            return MyAppGlobal.getLng().equals("AR") ? "رقم وظيفتك" : "Unique ID";
        }

        @Override
        public String LNG_VISIT_VISIT_COMMAND() {
            return MyAppGlobal.getLng().equals("AR") ? "زيارة ملاحظات " : "Visit Comment";
        }

        @Override
        public String LNG_VISIT_VISIT_REPLY() {
            return MyAppGlobal.getLng().equals("AR") ? "الرد على التعليق" : "Reply Comment";
        }

        // Both literals already end in three full stops, so the trailing dots come with the
        // returned text in either language.
        @Override
        public String LNG_WRITE_A_COMMAND() {
            return MyAppGlobal.getLng().equals("AR") ? "تعليقات..." : "Write a comment...";
        }

        @Override
        public String LNG_VISIT_OVERALL_VISITS() {
            return MyAppGlobal.getLng().equals("AR") ? "تقارير الزيارات" : "Overall visits";
        }

        @Override
        public String LNG_VISIT_NO_VISIT_REPORT_FOUND() {
            return MyAppGlobal.getLng().equals("AR") ? "لا يوجد تقرير زيارة" : "No Visit Report Found";
        }

        @Override
        public String LNG_VISIT_NO_MISSED_REPORT_FOUND() {
            return MyAppGlobal.getLng().equals("AR") ? "لا يوجد زيارات مؤجلة" : "No Missed Visit Found";
        }

        @Override
        public String LNG_VISIT_BRANCH_MANAGER() {
            return MyAppGlobal.getLng().equals("AR") ? "مدير الفرع" : "Branch Manager";
        }

        @Override
        public String LNG_VISIT_BRANCH_INFO() {
            return MyAppGlobal.getLng().equals("AR") ? "معلومات الفرع" : "Branch Info";
        }

        // Returns the same Arabic literal as LNG_VISIT_NO_VISIT_REPORT_FOUND. In English the two
        // differ: No Visit Report versus No Visit Report Found.
        @Override
        public String LNG_VISIT_NO_VISIT_FOUND() {
            return MyAppGlobal.getLng().equals("AR") ? "لا يوجد تقرير زيارة" : "No Visit Report";
        }

        // This override sits last in the anonymous class, although the interface declares it
        // between LNG_VISIT_MISSED and LNG_VISIT_ITEM_ACHIEVEMENT_PERCENTAGE. Overrides are
        // matched by name and signature, so its position changes nothing.
        @Override
        public String LNG_VISIT_SCHEDULED_VISIT() {
            return MyAppGlobal.getLng().equals("AR") ? "المجدولة" : "Scheduled";
        }
    };
}
