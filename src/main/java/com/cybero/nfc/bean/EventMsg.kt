package com.cybero.nfc.bean

/**
 * 事件消息
 */
class EventMsg {

    /**
     * Marker classes carry no data; the class itself identifies the event.
     */
    open class FinshActivity//结束Activity

    open class SelectFile(var bean: FileOrDirBeans)

    open class MsgFormType// 显示格式

    open class ReadCardMsg//读卡信息

    open class ChangeMode//模式切换
}
