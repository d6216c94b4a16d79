package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class QuizData implements Serializable{

    /**
     * One question with four option strings and an answer string; each SerializedName value holds that
     * field's snake_case key.
     */
    public final static class Question {
        @Expose
        @SerializedName("question_name")
        public String questionName;
        @Expose
        @SerializedName("identifier")
        public String identifier;
        @Expose
        @SerializedName("option_a")
        public String optionA;
        @Expose
        @SerializedName("option_b")
        public String optionB;
        @Expose
        @SerializedName("option_c")
        public String optionC;
        @Expose
        @SerializedName("option_d")
        public String optionD;
        @Expose
        @SerializedName("answer")
        public String answer;
    }
}
