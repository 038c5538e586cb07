/*
 * Value object holding a label with detail, code and kind strings; it displays as its label and is
 * compared on all four fields.
 */
package unnamed;

import java.util.Objects;

public class CodedLabel implements ConfigItem {

    public String label;
    public String detail;
    public String code;
    public String kind;

    public CodedLabel(String label, String detail, String code, String kind) {

        this.label = label;
        this.detail = detail;
        this.code = code;
        this.kind = kind;
    }

    public String toString() {
        return label;
    }

    public String getLabel() {
        return label;
    }

    public String getDetail() {
        return detail;
    }

    public String getCode() {
        return code;
    }

    public String getKind() {
        return kind;
    }

    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof CodedLabel)) {
            return false;
        }
        CodedLabel o = (CodedLabel) other;
        // Each field is compared null-safely, so two instances that both have a null detail can
        // still be equal. hashCode uses the same four fields to stay consistent.
        return Objects.equals(label, o.label) && Objects.equals(detail, o.detail)
                && Objects.equals(code, o.code) && Objects.equals(kind, o.kind);
    }

    public int hashCode() {
        return Objects.hash(label, detail, code, kind);
    }

    public boolean matches(ConfigItem other) {
        // Matching is plain equality, so any differing field means no match.
        return equals(other);
    }

    public void apply(ConfigItem other) {
    }


    /**
     * The clone() method is overridden in the class.
     */
    public Object clone() {

        Object o = null;

        try {
            // Field-by-field shallow copy; if cloning is refused, the trace is printed and null is
            // returned.
            o = super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

}
