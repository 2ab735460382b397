/*
 * Declares the callback pairs through which API requests report back: one method receives the
 * parsed reply, the other a status or tag string. Only the interfaces live here; when each method
 * fires, and in which order, is decided by the code that makes the request.
 */
package com.ce.apihelpher;

import com.ce.apihelpher.res.GlobalRes;
import com.ce.apihelpher.res.NotificationRes;
import com.ce.apihelpher.res.NotificationSurveyRes;
import com.ce.apihelpher.res.exam.ExamAttendAnswerRes;
import com.ce.apihelpher.res.exam.ExamAttendListRes;
import com.ce.apihelpher.res.exam.ExamGuidelineRes;
import com.ce.apihelpher.res.exam.ExamListRes;
import com.ce.apihelpher.res.exam.ExamViewResultRes;
import com.ce.apihelpher.res.target.TargetIncentiveRes;
import com.ce.apihelpher.res.target.TargetObjectionListRes;
import com.ce.apihelpher.res.target.TargetSCRes;

import weltaTro.res.HomeRes;

public interface OnIFApi {
    interface DBCallbackListener {
        void onFetchProgress(HomeRes res);

        void onFetchComplete(String message);
    }

    interface NotificationCallbackListener {
        /**
         * strServiceType comes with both methods, so one listener can tell which request a call
         * belongs to; progress gets the notification and survey replies together.
         */
        void onFetchProgress(NotificationRes notificationRes, NotificationSurveyRes notificationSurveyRes, String strServiceType);

        void onFetchComplete(String strServiceType);
    }

    interface CallbackListener {
        /**
         * The reply comes as a raw String, and apiNameRef tags it with the request it answers.
         */
        void onFetchProgress(String response, String apiNameRef);

        void onFetchComplete(String message, String apiNameRef);
    }

    interface OnTargetSC {
        void onFPSC(TargetSCRes res);

        void onFCSC(String status);
    }

    interface OnTargetObjection {
        void onFPObjection(TargetObjectionListRes res);

        void onFCObjection(String opt);
    }

    interface OnTargetIncentive {
        void onFPIncentive(TargetIncentiveRes res);

        void onFCIncentive(String opt);
    }

    interface OnTargetObjectionStatus {
        void onFPObjectionStatus(GlobalRes res);

        void onFCObjectionStatus(String opt);
    }

    interface OnExamListRes {
        void onFPExamListStatus(ExamListRes res);

        void onFCExamListStatus(String status);
    }

    interface OnExamGuideLinesRes {
        void onFPExamGuideLinesStatus(ExamGuidelineRes res);

        void onFCExamGuideLinesStatus(String status);
    }

    interface OnExamAttendList {
        void onFPExamAttendListStatus(ExamAttendListRes res);

        void onFCExamAttendListStatus(String status);
    }

    interface OnExamAttendAnswer {
        /**
         * opt is passed to both methods, so one listener can tell apart the uses of this call that
         * share it.
         */
        void onFPExamAttendAnswerStatus(ExamAttendAnswerRes res, String opt);

        void onFCExamAttendAnswerStatus(String status, String opt);
    }

    interface OnExamViewResult {
        /**
         * Same shape as the answer callback: the reply plus opt on progress, the status plus opt
         * on completion.
         */
        void onFPExamViewResultStatus(ExamViewResultRes res, String opt);

        void onFCExamViewResultStatus(String status, String opt);
    }
}
