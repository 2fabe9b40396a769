package com.dalvetia.im.kit.model

/**
 * One change to a group: which group, which field (type 0 = name) and the new value.
 */
class SimpleGroupInfo {
    var groupId: String? = null
    var type: Int = 0
    var value: String? = null
}
