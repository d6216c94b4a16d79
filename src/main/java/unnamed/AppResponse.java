/*
 * Gson model of a JSON response whose "data" array holds apps, each mapping snake_case keys to a
 * name, an icon and a link string.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class AppResponse implements Serializable{

    @Expose
    @SerializedName("data")
    public List<AppItem> data = null;

    public final class AppItem{
       @Expose
       @SerializedName("app_name")
        public String appName;

       @Expose
       @SerializedName("app_icon")
        public String appIcon;

        @Expose
        @SerializedName("app_link")
        public String appLink;


    }
}
