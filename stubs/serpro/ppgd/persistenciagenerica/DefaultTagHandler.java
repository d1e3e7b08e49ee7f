/* Stand-in for the PPGD framework's DefaultTagHandler (serpro.ppgd.persistenciagenerica), written from this program's calls:
 * receives the SAX events of one element path registered in XMLSaxHandler. */
package serpro.ppgd.persistenciagenerica;

import org.xml.sax.Attributes;

public abstract class DefaultTagHandler {

	public void startElement(String tagPath, Attributes attributes) {
	}

	public void characters(String tagPath, String texto) {
	}

	public void endElement(String tagPath, String textoCompleto) {
	}
}
