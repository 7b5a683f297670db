// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.engine.localization.message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Text under category.key in locale/en.lang on the class path: "[category]" lines, then "key=value" lines. */
public class LocalMessage extends GameMessage {
    private static Map<String, String> texts;
    public final String category;
    public final String key;

    public LocalMessage(String category, String key) {
        this.category = category;
        this.key = key;
    }

    @Override
    public String translate() {
        String text = texts().get(category + "." + key);
        return text != null ? text : category + "." + key;
    }

    private static synchronized Map<String, String> texts() {
        if (texts == null) {
            texts = new HashMap<>();
            InputStream in = LocalMessage.class.getClassLoader().getResourceAsStream("locale/en.lang");
            if (in != null) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                    String category = "";
                    for (String line; (line = reader.readLine()) != null; ) {
                        line = line.trim();
                        int equals = line.indexOf('=');
                        if (line.startsWith("[") && line.endsWith("]")) {
                            category = line.substring(1, line.length() - 1);
                        } else if (equals > 0) {
                            texts.put(category + "." + line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return texts;
    }
}
