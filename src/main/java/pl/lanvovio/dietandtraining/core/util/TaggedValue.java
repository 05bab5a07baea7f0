/*
 * Holds a name, a tag and a value string, set once in the constructor and then only read through
 * getters.
 */
package pl.lanvovio.dietandtraining.core.util;

public class TaggedValue {

    private String value;
    private String name;
    private String tag;

    /**
     * The arguments come in the order name, tag, value, which differs from the field order above.
     */
    public TaggedValue(String name, String tag, String value) {
        this.name = name;
        this.tag = tag;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}
