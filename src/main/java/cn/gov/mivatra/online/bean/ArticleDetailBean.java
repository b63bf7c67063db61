/*
 * Holds one article's detail: title, authors, body, publish time, source, a type code and a
 * Crucial string. It offers plain getters and setters and a toString that prints every field.
 */
package cn.gov.mivatra.online.bean;

public class ArticleDetailBean {
    private String Publish_Time;
    private String Crucial;
    private int Type;
    private String Copyright_Source;
    private String Authors;
    private String Content;
    private String Title;

    public String getPublish_Time() {
        return Publish_Time;
    }

    public void setPublish_Time(String value) {
        this.Publish_Time = value;
    }

    public String getCrucial() {
        return Crucial;
    }

    public void setCrucial(String value) {
        this.Crucial = value;
    }

    public int getType() {
        return Type;
    }

    public void setType(int value) {
        this.Type = value;
    }

    public String getCopyright_Source() {
        return Copyright_Source;
    }

    public void setCopyright_Source(String value) {
        this.Copyright_Source = value;
    }

    public String getAuthors() {
        return Authors;
    }

    public void setAuthors(String value) {
        this.Authors = value;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String value) {
        this.Content = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    @Override
    public String toString() {
        // Every field is printed, including the full Content body, so the result can be very long.
        // Null fields appear as the word null.
        return "ArticleDetailBean{" +
                "Publish_Time='" + Publish_Time + '\'' +
                ", Crucial='" + Crucial + '\'' +
                ", Type=" + Type +
                ", Copyright_Source='" + Copyright_Source + '\'' +
                ", Authors='" + Authors + '\'' +
                ", Content='" + Content + '\'' +
                ", Title='" + Title + '\'' +
                '}';
    }
}
