/*
 * Reads a dataset XML file with JAXB and prints how many organisations, posts, post links, persons
 * and WSDLs it has. It then writes the dataset back, formatted, to a file or to the console. read
 * and write each build a new JAXBContext from the dataset ObjectFactory. write wraps the dataset
 * in the JAXBElement that ObjectFactory makes, so that it marshals with its root element.
 */
package org.ow2.dragon.example;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;

import org.ow2.dragon.dataset.Dataset;
import org.ow2.dragon.dataset.ObjectFactory;

/**
 * Example: reads a dataset file and writes it back.
 * Arguments: &lt;dataset.xml&gt; [&lt;output.xml&gt;] (without output, the dataset goes to the console).
 */
public class DatasetExample {

	/** The context of the dataset package, whose only global element is dataset. */
	public static JAXBContext context() throws Exception {
		return JAXBContext.newInstance(ObjectFactory.class);
	}

	public static Dataset read(File file) throws Exception {
		// With a declared type, JAXB returns a JAXBElement whatever the root element's name is,
		// and getValue takes the dataset out of it.
		return context().createUnmarshaller().unmarshal(new javax.xml.transform.stream.StreamSource(file), Dataset.class).getValue();
	}

	public static void write(Dataset dataset, Object output) throws Exception {
		Marshaller marshaller = context().createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		JAXBElement<Dataset> element = new ObjectFactory().createDataset(dataset);
		// Anything but a File, including the null that main passes when there is no second
		// argument, sends the XML to System.out.
		if (output instanceof File) {
			marshaller.marshal(element, (File) output);
		} else {
			marshaller.marshal(element, System.out);
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.out.println("usage: DatasetExample <dataset.xml> [<output.xml>]");
			return;
		}
		Dataset dataset = read(new File(args[0]));
		System.out.println(dataset.getOrganisation().size() + " organisations, " + dataset.getPost().size() + " posts, "
				+ dataset.getPostToOrg().size() + " post links, " + dataset.getPerson().size() + " persons, "
				+ dataset.getWsdl().size() + " WSDLs");
		write(dataset, args.length > 1 ? new File(args[1]) : null);
	}
}
