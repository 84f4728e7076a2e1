package com.garvotro.epg.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a shell command and returns the lines it prints. A command that cannot run prints nothing.
 */
public class ExecShell {

    public enum SHELL_CMD {
        CHECK_SU_BINARY(new String[]{"/system/xbin/which", "su"});

        final String[] command;

        SHELL_CMD(String[] command) {
            this.command = command;
        }
    }

    public List<String> executeCommand(SHELL_CMD shellCmd) {
        List<String> fullResponse = new ArrayList<>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(shellCmd.command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                fullResponse.add(line);
            }
        } catch (IOException e) {
            // The command is not on this device.
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return fullResponse;
    }
}
