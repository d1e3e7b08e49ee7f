package serpro.ppgd.itr.xml;

/** Lê o identificador da declaração (atributos de /classe/imovel/identificadorDeclaracao) de um XML de declaração. */
public class IdDeclaracaoXMLTagHandler extends serpro.ppgd.itr.util.IdDeclaracaoXMLTagHandler {
}
