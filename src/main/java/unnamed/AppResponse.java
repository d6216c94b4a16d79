package unnamed;

import java.io.Serializable;
import java.util.List;

public final class AppResponse implements Serializable{

    @aks
    @aku(a = "data")
    public List<AppItem> data = null;

    /**
     * An inner class, so every AppItem instance needs an enclosing AppResponse.
     */
    public final class AppItem{
       @aks
       @aku(a = "app_name")
        public String appName;

       @aks
       @aku(a = "app_icon")
        public String appIcon;

        @aks
        @aku(a = "app_link")
        public String appLink;


    }
}
