/*
 * Runs Start.main on a temporary copy of the sample model, capturing standard output, then checks
 * the listed extension data, the diagnostics and the saved definition.
 */
package net.dalvavo.model.extension.example;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

public class StartTest {

	@Test
	public void extendsListsValidatesAndSavesTheModel() throws Exception {
		Path model = Files.createTempFile("sample", ".ecore");
		// Start saves the model back, so it works on a copy and leaves sample.ecore untouched.
		Files.copy(Paths.get("sample.ecore"), model, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			Start.main(new String[] { model.toString() });
		} finally {
			// Restoring the console in finally keeps later tests printing normally even when main
			// throws.
			System.setOut(console);
		}
		String printed = out.toString();
		// Start indents extension-package objects by four spaces.
		assertTrue(printed, printed.contains("    Extra Info"));
		assertTrue(printed, printed.contains("Diagnosis of"));
		assertTrue(Files.readString(model).contains("definition=\"Extended by the example\""));
	}
}
