/*
 * Carries one message string in an activity subclass with no other code.
 */
package com.welvavo.mojjvideostatusapp.ModelItem;

import androidx.appcompat.app.AppCompatActivity;

public class Mesg_listitem extends AppCompatActivity {

    public String message;
}
