/*
 * Abstract class with no members, so it cannot be instantiated itself.
 */
package com.lanveria.xml;

public abstract class XmlService {
}
