package com.np.designlayout.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.act.ResetAct;
import com.np.designlayout.courses.AllCoursesFrg;
import com.np.designlayout.courses.CoursesDtsAct;
import com.np.designlayout.courses.CourseSeenUnSeenAct;
import com.np.designlayout.courses.FavCourseAct;
import com.np.designlayout.courses.search.CourseSearchAct;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.exam.ExamFrg;
import com.np.designlayout.exam.ExamGuideLinesAct;
import com.np.designlayout.exam.ExamQuestionAct;
import com.np.designlayout.exam.ExamResultAct;
import com.np.designlayout.exam.ExamViewResultAct;
import com.np.designlayout.serveyForm.SurveyFormFrg;
import com.np.designlayout.serveyForm.SurveyViewResultAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Courses, exams and surveys. */
public class CoursesExamsSurveysTest extends ContentTestBase {

    /** HomeNewAct with PAGE_REF=COURSE (the push/notification entry) shows the course list. */
    private RecyclerView courses(HomeNewAct home) {
        RecyclerView rv = page(home, AllCoursesFrg.class).getView().findViewById(R.id.rv_announcement);
        await(() -> count(rv) > 0);
        return rv;
    }

    /** Menu "COURSES": the list shows on screen; the category strip keeps only the chosen category's courses. */
    @Test
    public void courseCategoryChipFiltersTheList() {
        HomeNewAct home = home();
        openMenu(home, "COURSES");
        RecyclerView rv = courses(home);
        settle();
        assertTrue("the list shows on screen", rv.getGlobalVisibleRect(new Rect()));
        assertEquals(2, count(rv));
        chip(page(home, AllCoursesFrg.class).getView(), 1);
        await(() -> count(rv) == 1);
        assertEquals("Home loans", ((TextView) row(rv, 0).findViewById(R.id.tv_cat_title)).getText().toString());
    }

    /** The newest course's details; opening its PDF starts the viewer and marks the file read. */
    @Test
    public void courseListThenDetailsAndFile() {
        HomeNewAct home = home();
        openMenu(home, "COURSES");
        RecyclerView rv = courses(home);
        String title = ((TextView) row(rv, 0).findViewById(R.id.tv_cat_title)).getText().toString();
        row(rv, 0).findViewById(R.id.cv_banner).performClick();
        CoursesDtsAct dts = next(home, CoursesDtsAct.class);
        RecyclerView files = dts.findViewById(R.id.rv_file);
        await(() -> count(files) > 0);
        assertEquals(title, ((TextView) dts.findViewById(R.id.tv_cat_title)).getText().toString());
        row(files, 0).findViewById(R.id.ll_document).performClick();
        assertEquals(DocAct.class.getName(), awaitNext(dts).getComponent().getClassName());
        // the newest course (Home loans) has one file: reading it completes the course
        await(() -> apistub.Store.holds(apistub.ApiStub.store().find("users", "userid", "1"), "completed", "5"));
    }

    /** Scrolling to the end of the course list brings page 2: the next (older) courses, none twice. */
    @Test
    public void courseListNextPageBringsTheNextCourses() {
        for (int day = 10; day <= 20; day++) {   // 13 courses: 10 on page 1, the 3 oldest on page 2
            JsonObject c = new JsonObject();
            for (String[] f : new String[][]{{"type", "course"}, {"categoryid", "3"}, {"groupid", ""}, {"title", "Course " + day},
                    {"date", "2026-01-" + day}}) c.addProperty(f[0], f[1]);
            apistub.ApiStub.store().insert("items", "id", c);
        }
        HomeNewAct home = home();
        openMenu(home, "COURSES");
        RecyclerView rv = courses(home);
        await(() -> count(rv) == 10);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
        rv.scrollBy(0, 100000);
        await(() -> count(rv) == 13);
        assertEquals("Course 10", ((TextView) item(rv, 12).findViewById(R.id.tv_cat_title)).getText().toString());
    }

    /** Another category tapped while the first one's courses are loading: only the new category's courses are listed. */
    @Test
    public void courseCategorySwitchedWhileLoadingListsOnlyTheNewOne() {
        HomeNewAct home = home();
        openMenu(home, "COURSES");
        RecyclerView rv = courses(home);
        settle();
        RecyclerView cats = page(home, AllCoursesFrg.class).getView().findViewById(R.id.rv_category);
        item(cats, 0).findViewById(R.id.tv_menu_list_name).performClick();   // Compliance
        item(cats, 1).findViewById(R.id.tv_menu_list_name).performClick();   // Compliance's page asked for, then Products tapped
        layout(cats);                                                         // Products' page asked for before Compliance's lands
        await(() -> count(rv) > 0);
        settle();
        assertEquals(1, count(rv));
        assertEquals("Home loans", ((TextView) row(rv, 0).findViewById(R.id.tv_cat_title)).getText().toString());
    }

    @Test
    public void favouriteCourseShowsInFavourites() {
        HomeNewAct home = home();
        openMenu(home, "COURSES");
        RecyclerView rv = courses(home);
        row(rv, 0).findViewById(R.id.tv_add_remove_fav).performClick();
        settle();
        page(home, AllCoursesFrg.class).getView().findViewById(R.id.ll_fav).performClick();
        FavCourseAct fav = next(home, FavCourseAct.class);
        RecyclerView list = fav.findViewById(R.id.rv_whats_new);
        await(() -> count(list) > 0);
        assertEquals(1, count(list));
    }

    /** Course search: an empty keyword is refused with a hint; a keyword finds its course and is kept as a recent search. */
    @Test
    public void courseSearchNeedsAKeyword() {
        HomeNewAct home = home();
        openMenu(home, "COURSES");
        courses(home);
        click(page(home, AllCoursesFrg.class).getView(), R.id.ll_search);
        CourseSearchAct search = next(home, CourseSearchAct.class);
        EditText et = search.findViewById(R.id.et_search);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(shows(search, "Please Enter the Search Keyword"));
        et.setText("loan");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> text(search, R.id.tv_result_found).equals("1 Result"));
        assertEquals(1, apistub.ApiStub.store().rows("searches", o -> apistub.Store.str(o, "value").equals("loan")).size());
    }

    /** The sort turned while a search's first page is loading: the results list each course once. */
    @Test
    public void courseSearchSortedWhileLoadingListsEachCourseOnce() {
        HomeNewAct home = home();
        openMenu(home, "COURSES");
        courses(home);
        click(page(home, AllCoursesFrg.class).getView(), R.id.ll_search);
        CourseSearchAct search = next(home, CourseSearchAct.class);
        RecyclerView rv = search.findViewById(R.id.rv_search);
        await(() -> rv.getAdapter() != null);               // the start-up recent searches land first
        RecyclerView.Adapter<?> recent = rv.getAdapter();
        EditText et = search.findViewById(R.id.et_search);
        et.setText("an");                                   // both courses
        await(() -> rv.getAdapter() != recent);             // the recent searches for the typed text land
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(search, R.id.ll_sort_search);                 // Oldest, before the newest-first page lands
        await(() -> text(search, R.id.tv_result_found).equals("2 Results"));
        settle();
        assertEquals(2, count(rv));
    }

    /** The dashboard's course counts open the courses not completed, listed on screen before the Courses screen ever stored its list mode. */
    @Test
    public void dashboardNotCompletedCourses() {
        HomeNewAct home = home();
        click(home, R.id.ll_courses_unseen);
        CourseSeenUnSeenAct unseen = next(home, CourseSeenUnSeenAct.class);
        RecyclerView rv = unseen.findViewById(R.id.rv_whats_new);
        await(() -> count(rv) == 2);
        settle();
        assertTrue("the list shows on screen", rv.getGlobalVisibleRect(new Rect()));
        assertTrue("the row shows in list mode", row(rv, 0).findViewById(R.id.ll_list).isShown());
    }

    /** Seed user 3 has the exam still to take (user 1 has passed it); home also starts her temporary password's reset. */
    private static HomeNewAct examTaker() {
        loggedIn("3");
        HomeNewAct home = home();
        assertEquals(ResetAct.class.getName(), awaitNext(home).getComponent().getClassName());
        return home;
    }

    /** The dashboard reminds of the exam still to take; its button opens the exam list and the exam's guidelines. */
    @Test
    public void dashboardExamReminderOpensTheGuidelines() {
        HomeNewAct home = examTaker();
        assertEquals("AML quiz", dialogText(R.id.tv_exam_name));
        dialog().findViewById(R.id.tv_view).performClick();
        ExamGuideLinesAct guide = next(home, ExamGuideLinesAct.class);
        await(() -> text(guide, R.id.tv_exam_date).equals("2099-12-31"));
        assertEquals("AML quiz", text(guide, R.id.tv_exam_name));
        page(home, ExamFrg.class);
    }

    /** An exam begun but not finished (an answer stored) is reminded with the resume label. */
    @Test
    public void dashboardExamReminderOffersResumeForABegunExam() {
        JsonObject answer = new JsonObject();
        answer.addProperty("userid", "3");
        answer.addProperty("examid", "16");
        answer.addProperty("queid", "1");
        answer.addProperty("attended", "A");
        apistub.ApiStub.store().insert("examanswers", "id", answer);
        examTaker();
        assertEquals("Resume", dialogText(R.id.tv_view));
    }

    /** Menu "EXAM": the first exam's guidelines, then its questions. */
    private static ExamQuestionAct startExam() {
        HomeNewAct home = examTaker();
        openMenu(home, "EXAM");
        RecyclerView list = page(home, ExamFrg.class).getView().findViewById(R.id.rv_exam_list);
        await(() -> count(list) > 0);
        row(list, 0).findViewById(R.id.cv_status).performClick();
        ExamGuideLinesAct guide = next(home, ExamGuideLinesAct.class);
        guide.findViewById(R.id.tv_submit).performClick();
        ExamQuestionAct exam = next(guide, ExamQuestionAct.class);
        await(() -> count(exam.findViewById(R.id.rv_question)) > 0);
        return exam;
    }

    /** Every question answered, then the exam is submitted and scored. */
    @Test
    public void examGuidelinesAnswersAndResult() {
        ExamQuestionAct exam = startExam();
        RecyclerView questions = exam.findViewById(R.id.rv_question);
        int n = count(questions);
        for (int q = 0; q < n; q++) answer(questions, q);
        TextView next = exam.findViewById(R.id.tv_next);
        assertEquals("DONE", next.getText().toString());
        assertEquals("Question " + n + " of " + n, ((TextView) exam.findViewById(R.id.tv_attend_question)).getText().toString());

        next.performClick();   // android:onClick in act_attend_exam
        ExamResultAct result = next(exam, ExamResultAct.class);
        // the first choice is wrong for question 1 and right for question 2
        assertEquals("1 / 2", text(result, R.id.tv_your_score));

        click(result, R.id.tv_to_back);   // "View result": the review marks the wrong pick
        ExamViewResultAct review = next(result, ExamViewResultAct.class);
        RecyclerView reviewed = review.findViewById(R.id.rv_question);
        await(() -> count(reviewed) == 2);
        RecyclerView options = row(reviewed, 0).findViewById(R.id.rv_answer_option);
        assertEquals(45f, row(options, 0).findViewById(R.id.iv_select_pos).getRotation(), 0f);
        assertEquals(0f, row(options, 1).findViewById(R.id.iv_select_pos).getRotation(), 0f);
    }

    /** Answering the same question again does not count it twice. */
    @Test
    public void reAnsweringDoesNotCountTwice() {
        ExamQuestionAct exam = startExam();
        RecyclerView questions = exam.findViewById(R.id.rv_question);
        TextView progress = exam.findViewById(R.id.tv_attend_question);
        answer(questions, 0);
        String once = progress.getText().toString();
        answer(questions, 0);
        assertEquals(once, progress.getText().toString());
        assertEquals("Next", ((TextView) exam.findViewById(R.id.tv_next)).getText().toString());
    }

    /** Skip marks the question on screen for later, not the next one. */
    @Test
    public void skipMarksTheShownQuestionForLater() {
        ExamQuestionAct exam = startExam();
        click(exam, R.id.tv_skip);
        await(() -> !apistub.ApiStub.store().rows("examanswers", o -> apistub.Store.str(o, "userid").equals("3")).isEmpty());
        settle();
        List<JsonObject> marks = apistub.ApiStub.store().rows("examanswers", o -> apistub.Store.str(o, "userid").equals("3"));
        assertEquals(1, marks.size());
        assertEquals("1", apistub.Store.str(marks.get(0), "queid"));
        assertEquals("L", apistub.Store.str(marks.get(0), "attended"));
    }

    private static void answer(RecyclerView questions, int q) {
        questions.scrollToPosition(q);
        RecyclerView options = row(questions, q).findViewById(R.id.rv_answer_option);
        row(options, 0).findViewById(R.id.cv_question_no).performClick();
        settle();
    }

    /** Menu "SURVEY FORM": an unanswered survey is refused, an answered one is sent and locked. */
    @Test
    public void surveyNeedsEveryAnswerThenSubmits() {
        HomeNewAct home = home();
        openMenu(home, "SURVEY FORM");
        RecyclerView list = page(home, SurveyFormFrg.class).getView().findViewById(R.id.rv_servery_form);
        await(() -> count(list) > 0);
        row(list, 0).findViewById(R.id.tv_start_view_servery).performClick();
        SurveyViewResultAct survey = next(home, SurveyViewResultAct.class);
        RecyclerView qs = survey.findViewById(R.id.rv_servery_form);
        await(() -> count(qs) > 0);
        TextView submit = survey.findViewById(R.id.tv_submit);

        submit.performClick();
        settle();
        assertEquals(View.VISIBLE, submit.getVisibility());

        for (int q = 0; q < count(qs); q++) {
            View r = row(qs, q);
            EditText free = r.findViewById(R.id.et_sf_user_presf);
            if (free.getVisibility() == View.VISIBLE) free.setText("Fine");
            else row(r.findViewById(R.id.rv_sf_ques), 0).findViewById(R.id.ll_select_servay_form).performClick();
        }
        submit.performClick();
        await(() -> submit.getVisibility() == View.GONE);
        assertEquals(View.GONE, submit.getVisibility());
    }

    private static SurveyViewResultAct openSurvey(int row) {
        HomeNewAct home = home();
        openMenu(home, "SURVEY FORM");
        RecyclerView list = page(home, SurveyFormFrg.class).getView().findViewById(R.id.rv_servery_form);
        await(() -> count(list) > row);
        row(list, row).findViewById(R.id.tv_start_view_servery).performClick();
        return next(home, SurveyViewResultAct.class);
    }

    /** A survey without questions (the seed's second) sends nothing on submit and is not recorded as answered. */
    @Test
    public void aSurveyWithoutQuestionsIsNotSubmitted() {
        SurveyViewResultAct survey = openSurvey(1);
        await(() -> survey.findViewById(R.id.ll_no_da_found).getVisibility() == View.VISIBLE);
        click(survey, R.id.tv_submit);
        settle();
        assertFalse(apistub.Store.holds(apistub.ApiStub.store().find("users", "userid", "1"), "answered", "13"));
    }

    /** In a long survey whose rows are reused as it scrolls, each typed answer is sent for its own question. */
    @Test
    public void aLongSurveyKeepsEachTypedAnswerWithItsQuestion() {
        JsonObject s = new JsonObject();
        JsonArray qs = new JsonArray();
        for (int i = 1; i <= 20; i++) {
            JsonObject q = new JsonObject();
            for (String[] f : new String[][]{{"sfqid", "" + i}, {"question", "Question " + i}, {"type", "UD"}}) q.addProperty(f[0], f[1]);
            qs.add(q);
        }
        for (String[] f : new String[][]{{"type", "survey"}, {"groupid", ""}, {"title", "Long survey"}, {"date", "2026-12-01"}}) s.addProperty(f[0], f[1]);
        s.add("questions", qs);
        String id = apistub.Store.str(apistub.ApiStub.store().insert("items", "id", s), "id");
        SurveyViewResultAct survey = openSurvey(0);
        RecyclerView rv = survey.findViewById(R.id.rv_servery_form);
        await(() -> count(rv) == 20);
        for (int q = 0; q < 20; q++) {   // answered in turn, scrolling down a short screen
            rv.scrollToPosition(q);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 600);
            ((EditText) rv.findViewHolderForAdapterPosition(q).itemView.findViewById(R.id.et_sf_user_presf)).setText("Answer " + q);
        }
        click(survey, R.id.tv_submit);
        await(() -> apistub.Store.holds(apistub.ApiStub.store().find("users", "userid", "1"), "answered", id));
        List<JsonObject> first = apistub.ApiStub.store().rows("surveyanswers",
                o -> apistub.Store.str(o, "sfid").equals(id) && apistub.Store.str(o, "sfqid").equals("1"));
        assertEquals("Answer 0", apistub.Store.str(first.get(0), "value"));
    }
}
