/*
 * Empty base class with no fields or behaviour of its own.
 */
package com.allador.vmall.app.entity;

public class ApiBase {

}
