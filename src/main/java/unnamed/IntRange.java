package unnamed;

public class IntRange {
    int min;
    int max;
    
    public IntRange() {
    }
    
    public IntRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
    
    public int getMin() {
        return min;
    }
    
    public int getMax() {
        return max;
    }
    
    public String toString() {
        StringBuffer str = new StringBuffer("[");
        str.append(getMin());
        str.append(" - ");
        str.append(getMax());
        str.append("]");
        return str.toString();
    }
}
