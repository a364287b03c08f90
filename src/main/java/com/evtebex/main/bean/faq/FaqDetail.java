/*
 * Holds the detail view of one FAQ entry: an outer wrapper whose single field is a nested Faq
 * carrying the title, question, answer and id as strings. Callers read the entry through getFaq(),
 * which is null until setFaq is called.
 */
package com.evtebex.main.bean.faq;

/**
 * Faq Item Detail bean.
 */
public class FaqDetail {

    private Faq faq;

    public Faq getFaq() {
        return faq;
    }

    public void setFaq(Faq faq) {
        this.faq = faq;
    }

    /**
     * Static nested, so a Faq can be created without a FaqDetail. Every field is a String with no
     * default and no checks, so any of them can be null.
     */
    public static class Faq {
        private String title;
        private String answer;
        private String question;
        private String faqId;

        public String getAnswer() {
            return answer;
        }

        public String getFaqId() {
            return faqId;
        }

        public String getQuestion() {
            return question;
        }

        public String getTitle() {
            return title;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setFaqId(String faqId) {
            this.faqId = faqId;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "Faq{" +
                    "title='" + title + '\'' +
                    ", answer='" + answer + '\'' +
                    ", question='" + question + '\'' +
                    ", faqId='" + faqId + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The faq is added through its own toString, so the output nests the Faq{...} text, or
        // shows faq=null when no entry was set.
        return "FaqDetail{" +
                "faq=" + faq +
                '}';
    }

}
