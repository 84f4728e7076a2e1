package com.garvotro.epg.utils;

/**
 * Has no members, so it contributes only its type name.
 */
public class ExecShell {
}
