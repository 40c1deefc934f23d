package region;

/** One edge of an area's outline: its number and the indexes of the two points it joins. */
public class ClipRect {
    private int index;
    private int startIndex;
    private int endIndex;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
