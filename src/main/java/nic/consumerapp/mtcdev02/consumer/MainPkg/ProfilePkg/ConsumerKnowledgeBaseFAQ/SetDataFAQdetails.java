/*
 * Holds one question and its answer; both stay null after the no-argument constructor until the
 * setters fill them.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ConsumerKnowledgeBaseFAQ;

/**
 * One FAQ entry. FAQListActivity stores both texts HTML-escaped.
 */
public class SetDataFAQdetails {
    private String ques, ans;

    public SetDataFAQdetails(){

    }

    public String getQues() {
        return ques;
    }

    public void setQues(String ques) {
        this.ques = ques;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }
}
