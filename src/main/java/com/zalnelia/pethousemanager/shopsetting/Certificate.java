/*
 * Data object for a certificate: id, delete flag, image string and title.
 */
package com.zalnelia.pethousemanager.shopsetting;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class Certificate extends BaseObject {

   public int Id;
   public int isDel;      //是否删除
   public String Img;
   public String Title;
}
