/*
 * Describes a managed user by id, name, phone, head image URL and a limite value. An instance is
 * built either empty or with all five values in one constructor call.
 */
package com.solretro.bluetooth.home.model;

public class UsersManageModel {
  int id;
  String name;
  String phone;
  String head_url;
  /**
   * Plain int that reads 0 when the no-argument constructor is used. This class assigns no meaning
   * to particular values.
   */
  int    limite;//权限


  public UsersManageModel() {
  }

  /**
   * Argument order is id, name, phone, head_url, limite. The three strings share a type, so
   * swapping them compiles silently.
   */
  public UsersManageModel(int id, String name, String phone, String head_url,int limite) {
    this.id = id;
    this.name = name;
    this.phone = phone;
    this.head_url = head_url;
    this.limite=limite;
  }

  public String getHead_url() {
    return head_url;
  }

  public int getId() {
    return id;
  }

  public int getLimite() {
    return limite;
  }

  public String getName() {
    return name;
  }

  public String getPhone() {
    return phone;
  }

  public void setHead_url(final String head_url) {
    this.head_url = head_url;
  }

  public void setId(final int id) {
    this.id = id;
  }

  public void setLimite(final int limite) {
    this.limite = limite;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setPhone(final String phone) {
    this.phone = phone;
  }
}
