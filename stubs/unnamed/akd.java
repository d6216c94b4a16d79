package unnamed;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * Stand-in for the JSON library's converter under its short name; hands on to Gson, with each
 * field read and written under the name its aku annotation gives.
 */
public final class akd {
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field field) {
            aku name = field.getAnnotation(aku.class);
            return name != null ? name.a() : field.getName();
        }
    }).create();

    public String a(Object value) {
        return gson.toJson(value);
    }

    public <T> T a(Reader reader, Type type) {
        return gson.fromJson(reader, type);
    }
}
