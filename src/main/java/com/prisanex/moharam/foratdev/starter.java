package com.prisanex.moharam.foratdev;

/** The starter module. It has no subs of its own. */
public class starter {
}
