/*
 * Class with no fields or methods; instances carry no state.
 */
package com.melnenia.aggregatepay.Model;

public class EmptyModel {
}
