package unnamed;

import java.util.regex.Pattern;

/** A regular expression that a whole text must match. */
public final class TextPattern {
    public final Pattern pattern;

    public TextPattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public boolean matches(CharSequence text) {
        return pattern.matcher(text).matches();
    }
}
