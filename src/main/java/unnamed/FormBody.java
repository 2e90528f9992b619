/*
 * Collects name/value pairs in a Builder and writes them to a stream as one URL-encoded, UTF-8
 * form body.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 表单请求体（application/x-www-form-urlencoded，UTF-8），如 a=1&b=%E4%B8%AD。
 */
public class FormBody {

    private final List<String> names;
    private final List<String> values;

    private FormBody(Builder builder) {
        // Copies the builder's lists, so adding to the builder later does not change a body
        // already built.
        this.names = new ArrayList<String>(builder.names);
        this.values = new ArrayList<String>(builder.values);
    }

    public void writeTo(OutputStream out) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                sb.append('&');
            }
            // Names and values are each URL-encoded, so '&' and '=' inside them cannot split a
            // pair; a space becomes "+".
            sb.append(URLEncoder.encode(names.get(i), "UTF-8")).append('=')
                    .append(URLEncoder.encode(values.get(i), "UTF-8"));
        }
        out.write(sb.toString().getBytes("UTF-8"));
    }

    public static final class Builder {
        private final List<String> names = new ArrayList<String>();
        private final List<String> values = new ArrayList<String>();

        public Builder add(String name, String value) {
            names.add(name);
            // A null value is stored as "", so add("b", null) writes "b=".
            values.add(value == null ? "" : value);
            return this;
        }

        public FormBody build() {
            return new FormBody(this);
        }
    }
}
