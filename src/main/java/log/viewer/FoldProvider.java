/*
 * Contract for structured text that can fold. It supplies styled lines and says per line whether
 * fold or unfold applies. It also returns the whole line list after folding or unfolding a line.
 */
package log.viewer;

import java.util.List;

public interface FoldProvider {

  /**
   * 获取封装展示后的一行原文
   */
  CharSequence getStyledLine(int index);

  /**
   * 判断该行是否可以折叠
   */
  boolean canFold(int index);

  /**
   * 判断该行是否可以展开
   */
  boolean canUnfold(int index);

  /**
   * 获取折叠展开的行
   */
  List<String> getFoldedLines(int index);

  /**
   * 获取展开的行
   */
  List<String> getUnfoldedLines(int index);

  /**
   * 获取所有行的文本内容
   */
  List<String> getLines();
}
