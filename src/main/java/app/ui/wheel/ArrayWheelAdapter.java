package app.ui.wheel;

import java.util.List;

/**
 * Wheel adapter backed by a list of items.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

  // contents
  private List<T> items;
  // max value length
  private int maxLength;

  /**
   * Constructor
   *
   * @param items the items
   * @param maxLength max length of items
   */
  public ArrayWheelAdapter(List<T> items, int maxLength) {
    this.items = items;
    this.maxLength = maxLength;
  }

  /**
   * Constructor. Automatically detects maximum length of passed items
   *
   * @param items the items
   */
  public ArrayWheelAdapter(List<T> items) {
    this(items, -1);
  }

  @Override
  public int getMaxTextLength() {
    // A non-positive maxLength means auto-detect from the item strings. The detected value is
    // kept, so items added later are not measured again.
    if (maxLength <= 0) {
      // detect max length
      for(T item: items) {
        maxLength = Math.max(maxLength, item.toString().length());
      }
    }

    // Adds one character of slack: a longest item of "Sunday" (6) gives 7.
    return maxLength + 1;
  }

  @Override
  public String getItem(int index) {
    // An empty list gives null, and any out-of-range index, even a negative one, falls back to the
    // last item.
    if (items.size() == 0) {
      return null;
    } else if (index >= 0 && index < items.size()) {
      return items.get(index).toString();
    }
    return items.get(items.size() - 1).toString();
  }

  @Override
  public int getItemsCount() {
    return items.size();
  }
}
