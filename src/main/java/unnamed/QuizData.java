package unnamed;

import java.io.Serializable;

public final class QuizData implements Serializable{

    /**
     * One question with four option strings and an answer string; each aku value holds that
     * field's snake_case key.
     */
    public final static class Question {
        @aks
        @aku(a = "question_name")
        public String questionName;
        @aks
        @aku(a = "identifier")
        public String identifier;
        @aks
        @aku(a = "option_a")
        public String optionA;
        @aks
        @aku(a = "option_b")
        public String optionB;
        @aks
        @aku(a = "option_c")
        public String optionC;
        @aks
        @aku(a = "option_d")
        public String optionD;
        @aks
        @aku(a = "answer")
        public String answer;
    }
}
