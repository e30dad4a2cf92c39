/*
 * Models the feedback answer as three nested levels: forms, each form's questions, and each
 * question's choices, all read by Gson from the keys named in the annotations. Two fields carry
 * the user's input back instead of server data: a question's answer string and a choice's checked
 * flag, which are set through their setters while the form is filled in. Nothing here is a Room
 * entity, so this input lives only as long as the objects do.
 */
package com.belbevo.demotransport.domains.tables;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Student feedback answer (FeedbackService.fetchStudentFeedback, read with Gson from the raw
 * text): the feedback forms open for the student, each with its questions and their choices.
 */
public class FeedbackDomain {

    /**
     * Null when the key feedbackdata is absent, because Gson leaves unmatched fields at their
     * defaults.
     */
    @SerializedName("feedbackdata")
    private List<FeedbackDomains> domains;

    public List<FeedbackDomains> getDomains() {
        return domains;
    }

    public static class FeedbackDomains {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("academicyearid")
        private int academicYearId;
        /**
         * Gson reads is_reply_enabled as a JSON boolean, and the field is false when the key is
         * missing.
         */
        @SerializedName("is_reply_enabled")
        private boolean replyEnabled;
        @SerializedName("questions")
        private List<FeedbackDomainData> questions;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAcademicYearId() {
            return academicYearId;
        }

        public boolean isReplyEnabled() {
            return replyEnabled;
        }

        public List<FeedbackDomainData> getQuestions() {
            return questions;
        }

        public static class FeedbackDomainData {
            @SerializedName("question")
            private String question;
            @SerializedName("questionid")
            private int questionId;
            @SerializedName("choices")
            private ArrayList<ChoiceArray> choices;
            /** The user's answer: a choice id or the free text. */
            private String answer;

            public String getQuestion() {
                return question;
            }

            public int getQuestionId() {
                return questionId;
            }

            public ArrayList<ChoiceArray> getChoices() {
                return choices;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public static class ChoiceArray {
                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;
                /**
                 * Has no SerializedName, so Gson sets it only from a JSON key literally named
                 * checked; otherwise it starts false and changes through setChecked.
                 */
                private boolean checked;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
