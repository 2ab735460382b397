/*
 * Declares the two listeners OnCourses reports to: progress gets a course page or a category
 * reply, and complete gets the status string.
 */
package com.ce.apihelpher.onInterface;

import weltaTro.res.annocument.AnnocumentRes;
import weltaTro.res.course.CoursesListRes;

public interface ApiInterface {
    interface CourseCallbackListener {
        void onFetchProgress(CoursesListRes coursesListRes);

        void onFetchComplete(String message);
    }

    interface CourseCatCallbackListener {
        void onFetchProgress(AnnocumentRes annocumentRes);

        void onFetchComplete(String message);
    }
}
