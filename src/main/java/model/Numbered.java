/*
 * Contract for types that report an int number through getNumber.
 */
package model;

public abstract interface Numbered
{
  public abstract int getNumber();
}
