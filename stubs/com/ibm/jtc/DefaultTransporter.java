/*
 * Stand-in for the DefaultTransporter class of the outside view-controller framework com.ibm.jtc
 * (no registry serves it), written from the project's callers, which only create and keep one.
 */
package com.ibm.jtc;

public class DefaultTransporter implements Transporter {
}
