package com.welvavo.mojjvideostatusapp.ModelItem;

import h.h_2;

public class Mesg_listitem extends h_2 {

    /**
     * The only field this class adds: the message text.
     */
    public String message;
}
