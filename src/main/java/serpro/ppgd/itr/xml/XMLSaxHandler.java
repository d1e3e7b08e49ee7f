package serpro.ppgd.itr.xml;

/** Tratador SAX que entrega os eventos dos caminhos registrados aos seus tratadores de tag. */
public class XMLSaxHandler extends serpro.ppgd.persistenciagenerica.XMLSaxHandler {
}
